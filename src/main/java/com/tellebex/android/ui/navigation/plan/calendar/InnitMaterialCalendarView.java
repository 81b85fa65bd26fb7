/*
 * Extends the calendar widget so that taps only select a day when single-selection mode is on and
 * the day lies in the pickable window. The window is recomputed from the current time on each tap,
 * using the same bounds as the selectable decorators.
 */
package com.tellebex.android.ui.navigation.plan.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.tellebex.android.utils.DateUtil;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;
import java.util.Date;

public class InnitMaterialCalendarView extends MaterialCalendarView {
    Date min;
    Date max;

    public InnitMaterialCalendarView(Context context) {
        super(context);
    }

    public InnitMaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Window: the calendar from getCurrentDayCalendarWithMaxTime plus two weeks for the upper
     * bound, and now minus one day for the lower bound. If that calendar is on the 10th, days from
     * today through the 24th are accepted.
     */
    private boolean isSelectable(CalendarDay day) {
        final Calendar minCalendar = Calendar.getInstance();
        final Calendar maxCalendar = DateUtil.getCurrentDayCalendarWithMaxTime();
        maxCalendar.add(Calendar.WEEK_OF_MONTH, 2);
        minCalendar.add(Calendar.DAY_OF_YEAR, -1);
        return day.getDate().compareTo(maxCalendar.getTime()) <= 0 && day.getDate().compareTo(minCalendar.getTime()) >= 0; // within the allowed date range
    }

    @Override
    protected void onDateClicked(CalendarDay date, boolean nowSelected) {
        // Taps outside the window, or in any other selection mode, are dropped here. The base
        // class never sees them, so no selection happens and no listener fires.
        if (getSelectionMode() == SELECTION_MODE_SINGLE && isSelectable(date)) {
            super.onDateClicked(date, nowSelected);
        }
    }

    public void setSelectableDateRange(Date min, Date max) {
        this.min = min;
        this.max = max;
    }

}
