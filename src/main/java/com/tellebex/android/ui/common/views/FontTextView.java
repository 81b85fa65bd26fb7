package com.tellebex.android.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.tellebex.android.R;

/**
 * TextView whose font is an asset path given by the customFont attribute (styleable
 * FontTextView, index 0). Without the attribute it uses the bold default font.
 */
public class FontTextView extends AppCompatTextView {

    private static final String TAG = "TextView";

    /**
     * This constructor applies no custom font.
     */
    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        String customFont = a.getString(R.styleable.FontTextView_customFont);
        setCustomFont(context, customFont);
        a.recycle();
    }

    private void setDefaultTypeface(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_bold_averta));
        setTypeface(tf);
    }

    /**
     * A null asset falls back to the bold default font. When the named asset fails to load, the
     * current typeface is kept.
     */
    private void setCustomFont(Context context, String asset) {

        if (asset != null) {
            Typeface tf;
            try {
                tf = Typeface.createFromAsset(context.getAssets(), asset);
            } catch (Exception e) {
                Log.e(TAG, "Could not get typeface: " + e.getMessage());
                return;
            }
            setTypeface(tf);
        } else {
            setDefaultTypeface(context);
        }
    }
}
