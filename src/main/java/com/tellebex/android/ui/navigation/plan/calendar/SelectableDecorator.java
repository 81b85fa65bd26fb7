/*
 * Marks every day in a window running from yesterday to two weeks past today with a red dashed
 * circle. Both bounds are computed once, when the decorator is built, so the window does not move
 * while the instance is kept.
 */
package com.tellebex.android.ui.navigation.plan.calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tellebex.android.R;
import com.tellebex.android.utils.DateUtil;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

public class SelectableDecorator implements DayViewDecorator {

    private final Drawable highlightDrawable;
    private final Calendar maxCalendar = DateUtil.getCurrentDayCalendarWithMaxTime();
    private final Calendar minCalendar = Calendar.getInstance();

    public SelectableDecorator(Context context) {
        highlightDrawable = context.getResources().getDrawable(R.drawable.circle_red_dash_layer_list);
        // Adding to WEEK_OF_MONTH moves the date forward by whole weeks, here 14 days.
        maxCalendar.add(Calendar.WEEK_OF_MONTH, 2);
        // Minus one day, keeping the current time of day rather than the start of the day.
        minCalendar.add(Calendar.DAY_OF_YEAR, - 1);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(highlightDrawable);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Both bounds are inclusive, and the day's date is compared against them as full
        // timestamps.
        return day.getDate().compareTo(maxCalendar.getTime()) <= 0 &&
                day.getDate().compareTo(minCalendar.getTime()) >= 0;
    }
}
