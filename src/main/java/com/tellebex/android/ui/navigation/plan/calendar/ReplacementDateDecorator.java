/*
 * Highlights a single replacement date in the calendar. The constructor fixes both the date and a
 * background drawable, and the drawable is picked by how many items fall on that day. The calendar
 * view then calls shouldDecorate for each day and applies the drawable wherever it returns true.
 */
package com.tellebex.android.ui.navigation.plan.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.tellebex.android.R;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;
import java.util.Date;

public class ReplacementDateDecorator implements DayViewDecorator {
    private Drawable combinedDrawable;
    /**
     * Starts as the current moment but is always overwritten in the constructor. Only its year and
     * day-of-year are read later.
     */
    private Calendar replacementCalendar = Calendar.getInstance();

    public ReplacementDateDecorator(Date replacementDate, int count, Context context) {
        replacementCalendar.setTime(replacementDate);
        // Counts of 1, 2, and 3 or more each get their own drawable. Zero or a negative count
        // matches no branch, so combinedDrawable stays null.
        if (count == 1) {
            combinedDrawable = context.getResources().getDrawable(R.drawable.calendar_combined_replace);

        } else if (count == 2) {
            combinedDrawable = context.getResources().getDrawable(R.drawable.calendar_combined_replace_duo);
        } else if (count > 2) {
            combinedDrawable = context.getResources().getDrawable(R.drawable.calendar_combined_replace_trio);
        }
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(combinedDrawable);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Compares year and day-of-year only, so the time of day is ignored. The same day-of-year
        // in another year does not match.
        return day.getCalendar().get(Calendar.YEAR) == replacementCalendar.get(Calendar.YEAR)
                && day.getCalendar().get(Calendar.DAY_OF_YEAR) == replacementCalendar.get(Calendar.DAY_OF_YEAR);
    }
}
