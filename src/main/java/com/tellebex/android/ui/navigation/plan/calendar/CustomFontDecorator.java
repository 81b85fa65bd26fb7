/*
 * Applies one font, loaded once from an asset path named in a string resource, to the label of
 * every calendar day.
 */
package com.tellebex.android.ui.navigation.plan.calendar;

import android.content.Context;
import android.graphics.Typeface;

import com.tellebex.android.R;
import com.tellebex.android.ui.common.CustomTypefaceSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class CustomFontDecorator implements DayViewDecorator {
    Typeface font;

    public CustomFontDecorator(Context context) {
        font = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_regular_averta));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Every tile qualifies, so the font is applied across the whole grid.
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // A fresh span wraps the shared Typeface for each decorated tile.
        view.addSpan(new CustomTypefaceSpan("", font));
    }
}
