/*
 * Draws a two-dot inset circle on days that hold exactly two planned meals, with no date-range
 * restriction. The meal list must be assigned before the calendar evaluates days, because
 * shouldDecorate loops over it unguarded.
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
 * Highlights only days which have exactly 2 meals assigned
 */
public class AssignedMealDuoDecorator implements DayViewDecorator {
    /**
     * Package-private, so classes in this package can read or replace it directly.
     */
    Drawable highlightDrawable;

    List<PlannedMeal> plannedMealList;

    public AssignedMealDuoDecorator(Context context) {
        highlightDrawable = context.getResources().getDrawable(R.drawable.small_green_circle_duo_inset);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A local counter means each tile is counted independently, with no state carried between
        // calls.
        int count = 0;
        for (PlannedMeal plannedMeal : plannedMealList) {

            // Meals with a null planned date fall through the check below and are not counted.
            Date date1 = plannedMeal.getPlannedDate();
            Date date2 = day.getDate();
            if (date1 != null && DateUtil.testSameDay(date1, date2)) {
                count++;
            }
        }

        // Only an exact count of two matches. A day with one meal or with three meals is not
        // decorated here.
        return count == 2;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(highlightDrawable);
    }

    /**
     * Returns the list reference last passed to setPlannedMealList.
     */
    public List<PlannedMeal> getPlannedMealList() {
        return plannedMealList;
    }

    public void setPlannedMealList(List<PlannedMeal> plannedMeals) {
        plannedMealList = plannedMeals;
    }
}
