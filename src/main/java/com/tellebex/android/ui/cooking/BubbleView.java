package com.tellebex.android.ui.cooking;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellebex.android.R;

/**
 * Tooltip bubble. Its layout supplies the bubble_text child, which shows the text.
 */
public class BubbleView extends FrameLayout {

    @BindView(R.id.bubble_text)
    TextView textView;

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only once inflation has finished, so binding happens here.
        ButterKnife.bind(this);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
