/*
 * Colors day labels black when the day falls strictly inside the plan period around today.
 * DateUtil derives the period's start and end from today's date, which is captured once when the
 * decorator is built.
 */
package com.tellebex.android.ui.navigation.plan.calendar;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.tellebex.android.R;
import com.tellebex.android.utils.DateUtil;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Decorate days which fall within the current plan period
 */
public class PlanDaysDecorator implements DayViewDecorator {

    private Context context;
    private CalendarDay date;

    public PlanDaysDecorator(Context context) {
        this.context = context;
        // Captured at construction, so the plan period does not advance if the screen stays open
        // past midnight.
        date = CalendarDay.today();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        if (date == null)
            return false;

        // Both comparisons are strict, so a day whose date equals the plan start or end date is
        // not colored.
        return day.getDate().after(DateUtil.getPlanStartDate(date.getDate())) && day.getDate().before(DateUtil.getPlanEndDate(date.getDate()));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)));
    }
}
