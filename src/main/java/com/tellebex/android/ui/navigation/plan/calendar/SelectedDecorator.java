/*
 * Paints the one chosen day with a green circle and white bold text. The chosen day is held in a
 * mutable field that callers replace through setSelectedDay. shouldDecorate checks each day
 * against it with DeliveryDate.isSameDay.
 */
package com.tellebex.android.ui.navigation.plan.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import com.tellebex.android.R;
import com.tellebex.android.network.responsedata.DeliveryDate;
import com.tellebex.android.ui.common.CustomTypefaceSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class SelectedDecorator implements DayViewDecorator {

    private final Drawable highlightDrawable;
    /**
     * Null until setSelectedDay is called. Because the field is public, it can also be assigned
     * directly.
     */
    public CalendarDay selectedDay;
    private final Typeface font;

    public SelectedDecorator(Context context) {
        highlightDrawable = context.getResources().getDrawable(R.drawable.green_circle);
        // The font file name comes from a string resource and is loaded from the app's assets.
        font = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_bold_averta));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(highlightDrawable);
        // White text so the number stays readable on the green circle.
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
        view.addSpan(new CustomTypefaceSpan("", font));
    }

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The day comparison is delegated entirely to DeliveryDate.isSameDay, and selectedDay is
        // passed as is, even when it is null.
        return DeliveryDate.isSameDay(day, selectedDay);
    }
}
