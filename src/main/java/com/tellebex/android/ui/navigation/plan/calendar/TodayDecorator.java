/*
 * Emphasises today's date by making its label bold and slightly larger, with no background.
 */
package com.tellebex.android.ui.navigation.plan.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.CustomTypefaceSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class TodayDecorator implements DayViewDecorator {
    private CalendarDay date;
    private final Typeface font;

    public TodayDecorator(Context context) {
        // Today is captured once, when the decorator is built. An instance kept past midnight
        // keeps highlighting the earlier day.
        date = CalendarDay.today();
        font = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_bold_averta));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new CustomTypefaceSpan("", font));
        // Draws the label at 1.1 times its normal size, i.e. 10% larger.
        view.addSpan(new RelativeSizeSpan(1.1f));
        view.addSpan(new StyleSpan(Typeface.BOLD));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Needs an exact CalendarDay equality with the stored date.
        return date != null && day.equals(date);
    }
}
