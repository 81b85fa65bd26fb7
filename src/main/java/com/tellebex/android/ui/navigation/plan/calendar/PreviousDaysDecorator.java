/*
 * Greys the labels of every day before today, with today captured once when the decorator is
 * constructed.
 */
package com.tellebex.android.ui.navigation.plan.calendar;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.tellebex.android.R;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class PreviousDaysDecorator implements DayViewDecorator {

    private Context context;
    private CalendarDay date;

    public PreviousDaysDecorator(Context context) {
        this.context = context;
        date = CalendarDay.today();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // before() is strict, so today's own tile keeps its normal color.
        return date != null && day.getDate().before(date.getDate());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.medium_gray)));
    }
}
