/*
 * Paints a combined background on days that lie inside the pickable date window and have exactly
 * one planned meal. The window bounds are fixed when the instance is built. The meal list must be
 * set through setPlannedMealList before the calendar calls shouldDecorate, because the loop reads
 * it directly.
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

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Highlights selectable dates that have exactly one meal assigned.
 */
public class AssignedAndSelectableDecorator implements DayViewDecorator {
    public Drawable combinedDrawable;
    public List<PlannedMeal> plannedMealList;
    private final Calendar maxCalendar = DateUtil.getCurrentDayCalendarWithMaxTime();
    private final Calendar minCalendar = Calendar.getInstance();
    
    public AssignedAndSelectableDecorator(Context context) {
        combinedDrawable = context.getResources().getDrawable(R.drawable.calendar_combined);
        // Upper bound is the calendar from getCurrentDayCalendarWithMaxTime moved two weeks on. If
        // that calendar falls on the 10th, the last qualifying day is the 24th.
        maxCalendar.add(Calendar.WEEK_OF_MONTH, 2);
        // Lower bound is the current instant minus one day. For a day dated at its start, today
        // passes the check and yesterday fails.
        minCalendar.add(Calendar.DAY_OF_YEAR, -1);
    }
    
    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(combinedDrawable);
    }

    public void setPlannedMealList(List<PlannedMeal> plannedMeals) {
        plannedMealList = plannedMeals;
    }
    
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Both comparisons are inclusive, so a day equal to either bound still counts as
        // selectable.
        boolean isSelectable = day.getDate().compareTo(maxCalendar.getTime()) <= 0 && day.getDate().compareTo(minCalendar.getTime()) >= 0; // within the allowed date range
        int count = 0;
        // Counts every meal planned on the same calendar day as the tile. Meals without a planned
        // date are skipped.
        for (PlannedMeal plannedMeal : plannedMealList) {
            Date date1 = plannedMeal.getPlannedDate();
            Date date2 = day.getDate();
            if (date1 != null && DateUtil.testSameDay(date1, date2)) {
                count++;
            }
        }
        // Because the exact count is compared, days with two or more meals go to the duo and trio
        // variants instead.
        return isSelectable && count == 1;
    }
}
