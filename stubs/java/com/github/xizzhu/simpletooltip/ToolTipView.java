// Stand-in for com.github.xizzhu.simpletooltip.ToolTipView from the Simple Tool Tip library
// (com.github.xizzhu:simple-tool-tip, not served by Maven Central). Only the calls that
// AddToPlanTutorialBubbleView makes are here. The view is the tool tip's text on a (rounded)
// background. show() adds it to the anchor's parent and places it next to the anchor on the side
// given by the gravity (Gravity.TOP: above it, centred), kept inside the parent; a tap on it or
// remove() takes it away again. Unlike the library it draws no arrow and does not animate.
package com.github.xizzhu.simpletooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class ToolTipView extends TextView implements ViewTreeObserver.OnPreDrawListener {
    private final View anchorView;
    private final int gravity;

    private ToolTipView(Context context, View anchorView, int gravity, ToolTip toolTip) {
        super(context);
        this.anchorView = anchorView;
        this.gravity = gravity;

        setText(toolTip.textResourceId);
        setGravity(toolTip.textGravity);
        setTextColor(toolTip.textColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, toolTip.textSize);
        setTypeface(toolTip.typeface);
        setPadding(toolTip.leftPadding, toolTip.topPadding, toolTip.rightPadding, toolTip.bottomPadding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(toolTip.backgroundColor);
        background.setCornerRadius(toolTip.cornerRadius);
        setBackground(background);

        setOnClickListener(v -> remove());
    }

    /**
     * Adds the tool tip to the anchor's parent; it is placed before it is first drawn.
     */
    public void show() {
        ViewGroup parent = (ViewGroup) anchorView.getParent();
        parent.addView(this, new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    /**
     * Takes the tool tip out of the view hierarchy; does nothing if it is not shown.
     */
    public void remove() {
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    @Override
    public boolean onPreDraw() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        View parent = (View) getParent();
        if (parent == null) {
            return true;
        }
        int width = getWidth();
        int height = getHeight();
        int left;
        int top;
        if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            left = gravity == Gravity.LEFT ? anchorView.getLeft() - width : anchorView.getRight();
            top = anchorView.getTop() + (anchorView.getHeight() - height) / 2;
        } else {
            left = anchorView.getLeft() + (anchorView.getWidth() - width) / 2;
            top = gravity == Gravity.BOTTOM ? anchorView.getBottom() : anchorView.getTop() - height;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.leftMargin = Math.max(0, Math.min(left, parent.getWidth() - width));
        params.topMargin = Math.max(0, Math.min(top, parent.getHeight() - height));
        setLayoutParams(params);
        // This frame would show the tool tip where it was before being placed: skip it.
        return false;
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private ToolTip toolTip;
        private int gravity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withAnchor(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder withToolTip(ToolTip toolTip) {
            this.toolTip = toolTip;
            return this;
        }

        /**
         * Gravity.TOP, BOTTOM, LEFT or RIGHT: the side of the anchor the tool tip goes to.
         */
        public Builder withGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public ToolTipView build() {
            return new ToolTipView(context, anchorView, gravity, toolTip);
        }
    }
}
