/*
 * Draws a small inset circle on any day with exactly one planned meal, regardless of whether the
 * day can be picked. The count lives in a field that is reset at the start of every shouldDecorate
 * call. The list set through setPlannedMealList is also handed back by getPlannedMealList.
 */
package com.tellebex.android.ui.navigation.plan.calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tellebex.android.R;
import com.tellebex.android.data.plan.PlannedMeal;
import com.tellebex.android.utils.DateUtil;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;
import java.util.List;

/**
 * Highlight days which have exactly one meal assigned
 */
public class AssignedMealDecorator implements DayViewDecorator {

    public Drawable highlightDrawable;

    public List<PlannedMeal> plannedMealList;
    /**
     * Holds only the tally from the most recent shouldDecorate call, so it carries no meaning
     * between calls.
     */
    private int count = 0;

    public AssignedMealDecorator(Context context) {
        highlightDrawable = context.getResources().getDrawable(R.drawable.small_green_circle_inset);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Reset is required because the field outlives each call. Without it, counts from earlier
        // tiles would add up, and later days would stop matching.
        count = 0;
        for (PlannedMeal plannedMeal : plannedMealList) {
            Date date1 = plannedMeal.getPlannedDate();
            Date date2 = day.getDate();
            if (date1 != null && DateUtil.testSameDay(date1, date2)) {
                count++;
            }
        }
        // Tiles with two or more meals are left to the duo and trio circle decorators.
        return count == 1;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(highlightDrawable);
    }

    /**
     * Returns the same list reference that was last set, or null before any set.
     */
    public List<PlannedMeal> getPlannedMealList() {
        return plannedMealList;
    }

    public void setPlannedMealList(List<PlannedMeal> plannedMeals) {
        plannedMealList = plannedMeals;
    }
}
