/*
 * A NumberPicker whose EditText children get a bold font from assets, a 27 sp size and an orange
 * text colour. Every addView overload is overridden to style each child as it is added. The
 * constructor then styles the children again once the font has loaded.
 */
package com.tellebex.android.ui.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.tellebex.android.R;

public class FontNumberPicker extends NumberPicker {

    /**
     * Null until the constructor assigns it, so any child styled during the parent constructor
     * first gets a null typeface.
     */
    private Typeface tfs;
    private Context context;

    public FontNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        tfs = Typeface.createFromAsset(context.getAssets(), getResources().getString(R.string.font_bold_averta));
        // The parent constructor added the input text before tfs was set, so it is styled again.
        for (int i = 0; i < getChildCount(); i++) {
            updateView(getChildAt(i));
        }
    }

    private void updateView(View view) {
        // Only EditText children are restyled, and other children are left alone; the size is
        // given in scaled pixels, so it follows the user's font scale.
        if (view instanceof EditText) {
            ((EditText) view).setTypeface(tfs);
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 27f);

            ((EditText) view).setTextColor(getResources().getColor(R.color.orange));
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

}
