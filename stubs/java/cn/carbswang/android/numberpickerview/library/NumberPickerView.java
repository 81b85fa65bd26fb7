// Stand-in for cn.carbswang.android.numberpickerview.library.NumberPickerView (Carbs0126's
// NumberPickerView is not served by Maven Central). The library's picker keeps the API of
// android.widget.NumberPicker, so this one is a NumberPicker with the two extras the app calls: a
// typeface for the shown values and a hint text drawn beside the picked value (e.g. a unit).
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {

    private String hintText;
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows values[value - minValue] for each value. When the new values are fewer than the
     * current range spans, the range is first cut to fit them.
     */
    @Override
    public void setDisplayedValues(String[] displayedValues) {
        if (displayedValues != null && getMaxValue() - getMinValue() + 1 > displayedValues.length) {
            super.setDisplayedValues(null);
            setMaxValue(getMinValue() + displayedValues.length - 1);
        }
        super.setDisplayedValues(displayedValues);
    }

    /**
     * Sets the typeface of the picked value's text.
     */
    public void setContentTextTypeface(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTypeface(typeface);
            }
        }
        hintPaint.setTypeface(typeface);
        invalidate();
    }

    /**
     * A text drawn to the right of the picked value.
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hintText == null || hintText.isEmpty()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                EditText input = (EditText) child;
                hintPaint.setTextSize(input.getTextSize());
                hintPaint.setColor(input.getCurrentTextColor());
                Paint.FontMetrics metrics = hintPaint.getFontMetrics();
                float x = getWidth() * 3 / 4f - hintPaint.measureText(hintText) / 2;
                float y = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(hintText, x, y, hintPaint);
                return;
            }
        }
    }
}
