/*
 * Paints the two-meal combined background on days that lie inside the pickable window and hold
 * exactly two planned meals. It uses the same window arithmetic as the single-meal variant, fixed
 * when the instance is constructed. setPlannedMealList must be called before the calendar
 * evaluates days, since shouldDecorate iterates the list without a null check.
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
 * Highlights selectable dates that have exactly two meals assigned.
 */
public class AssignedAndSelectableDuoDecorator implements DayViewDecorator {
    public Drawable combinedDrawable;
    public List<PlannedMeal> plannedMealList;
    private final Calendar maxCalendar = DateUtil.getCurrentDayCalendarWithMaxTime();
    private final Calendar minCalendar = Calendar.getInstance();
    
    public AssignedAndSelectableDuoDecorator(Context context) {
        combinedDrawable = context.getResources().getDrawable(R.drawable.calendar_combined_duo);
        // Window end is two weeks past the calendar from getCurrentDayCalendarWithMaxTime. A
        // window that starts on the 3rd ends on the 17th.
        maxCalendar.add(Calendar.WEEK_OF_MONTH, 2);
        // Window start is this moment minus 24 hours. Measured against a day's start-of-day date,
        // this admits today but not yesterday.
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
        boolean isSelectable = day.getDate().compareTo(maxCalendar.getTime()) <= 0 && day.getDate().compareTo(minCalendar.getTime()) >= 0; // within the allowed date range
        int count = 0;
        // Tallies how many meals share the tile's day. A null planned date is ignored rather than
        // compared.
        for (PlannedMeal plannedMeal : plannedMealList) {
            Date date1 = plannedMeal.getPlannedDate();
            Date date2 = day.getDate();
            if (date1 != null && DateUtil.testSameDay(date1, date2)) {
                count++;
            }
        }
        // A count of exactly two is required here. One meal or three and more meals are handled by
        // the sibling decorators.
        return isSelectable && count == 2;
    }
}
