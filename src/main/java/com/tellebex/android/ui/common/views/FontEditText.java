/*
 * An AppCompatEditText that sets its typeface from a font asset path. The constructors that take
 * attributes read that path from the FontTextView styleable, and a default bold font from a string
 * resource is used when the attribute is absent. The one-argument constructor keeps the inherited
 * typeface.
 */
package com.tellebex.android.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import com.tellebex.android.R;

public class FontEditText extends AppCompatEditText {

    private static final String TAG = "EditText";

    public FontEditText(Context context) {
        super(context);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        // Index 0 is the first FontTextView attribute, read as the asset path; if it is missing
        // the result is null, which selects the default font.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        String customFont = a.getString(0);
        setCustomFont(context, customFont);
        // The TypedArray is recycled only after the font has been applied, because customFont was
        // read from it.
        a.recycle();
    }

    private void setDefaultTypeface(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_bold_averta));
        setTypeface(tf);
    }

    /**
     * Returns false only when a given asset fails to load, and then the current typeface stays as
     * it was; a null asset or a successful load returns true.
     */
    public boolean setCustomFont(Context context, String asset) {

        if (asset != null) {
            Typeface tf;
            try {
                tf = Typeface.createFromAsset(context.getAssets(), asset);
            } catch (Exception e) {
                Log.e(TAG, "Could not get typeface: " + e.getMessage());
                return false;
            }
            setTypeface(tf);
        } else {
            // The default font is loaded outside the try, so a failure here reaches the caller as
            // an exception and does not return false.
            setDefaultTypeface(context);
        }

        return true;
    }
}
