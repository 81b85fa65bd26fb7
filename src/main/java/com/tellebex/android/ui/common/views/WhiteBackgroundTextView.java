/*
 * Shows text as a vertical stack of TextViews, one per wrapped line, each with its own white
 * rectangle background and 10-unit side padding. The text first goes into a single TextView. A
 * task posted after layout then splits it at its Layout's line ends into one view per line and
 * removes the original. Text, colour, font asset path and pixel size come from the
 * WhiteBackgroundTextView attributes. When they are absent, the colour is black, the size is 14
 * times DisplayUtil.dp() and the font is a default bold font.
 */
package com.tellebex.android.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellebex.android.R;
import com.tellebex.android.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class WhiteBackgroundTextView extends LinearLayout {

    /**
     * The views now shown; only the first one added after a reset is later split into lines.
     */
    private List<TextView> textViewList = new ArrayList<>();
    private int textColor = Color.parseColor("#000000");
    private float textSize;
    private String customFont;
    private String text;

    public WhiteBackgroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WhiteBackgroundTextView);
        // Attribute indexes used here: 0 text, 1 colour string, 2 font asset path, 3 size
        // dimension.
        text = a.getString(0);
        customFont = a.getString(2);
        String colorString = a.getString(1);
        if (colorString != null) {
            // Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException
            // on text it cannot parse.
            textColor = Color.parseColor(colorString);
        }
        textSize = a.getDimension(3, (14 * DisplayUtil.dp()));

        if (customFont == null) {
            customFont = getResources().getString(R.string.font_bold_averta);
        }

        a.recycle();
        this.setOrientation(VERTICAL);

        addTextView(text);

    }

    // Replaces a wrapped text view with one text view per line, so each line gets its own background
    private void splitIntoLines(final TextView textView) {

        // This runs from post(), after layout, so getLayout is set. Each line is the text between
        // consecutive line ends, minus one trailing line break and one trailing space. For example, "Hello big world" broken
        // after "big " gives "Hello big" and "world".
        Layout layout = textView.getLayout();

        // A text that fits on one line keeps its single view.
        if (textView.getLineCount() > 1) {

            int previousLineEndIndex = 0;
            for (int j = 0; j < textView.getLineCount(); j++) {
                int thisLineEndIndex = layout.getLineEnd(j);
                // The start is the previous line's end, so consecutive substrings cover the text
                // with no gaps or overlaps.
                String line = textView.getText().toString().substring(previousLineEndIndex, thisLineEndIndex);
                previousLineEndIndex = thisLineEndIndex;
                if (line.endsWith("\n")) {
                    line = line.substring(0, line.length() - 1);
                }
                if (line.endsWith(" ")) {
                    line = line.substring(0, line.length() - 1);
                }
                // Line views are appended after the original and the original is removed
                // afterwards, so the lines remain in order; they are not the first entry in the
                // list, so none is split again.
                addTextView(line);
            }
            removeView(textView);
            textViewList.remove(textView);

        }
    }

    private void addTextView(String text) {

        TextView textView = new TextView(getContext());
        textViewList.add(textView);
        textView.setText(text);
        textView.setBackground(getResources().getDrawable(R.drawable.white_rectangle));
        textView.setPadding((int) (10 * DisplayUtil.dp()), 0, (int) (10 * DisplayUtil.dp()), 0);
        // The font is loaded from assets for every view, so an invalid customFont path fails when
        // each view is created.
        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), customFont));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(textView);

        // Only a lone first view is posted for splitting; views added during the split arrive when
        // the list already holds more.
        if (textViewList.size() == 1) {

            textView.post(() -> {
                splitIntoLines(textView);
            });
        }

    }

    public void setTextSize(float textSize) {
        // The value is scaled by DisplayUtil.dp() and only stored, so it affects views created
        // later, for example by setText, and not the ones already shown.
        this.textSize = textSize * DisplayUtil.dp();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // The old views and list are dropped before the new text is added, so that new view is
        // first in the list and is split again after layout.
        removeAllViews();
        textViewList = new ArrayList<>();
        addTextView(text);
    }

    public void setTypeface(Typeface tf) {
        // This changes only the views that exist now; views made later by a split or by setText
        // use customFont again.
        for (TextView v : textViewList) {
            v.setTypeface(tf);
        }
    }

}
