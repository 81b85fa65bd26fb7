// Stand-in for com.github.xizzhu.simpletooltip.ToolTip from the Simple Tool Tip library
// (com.github.xizzhu:simple-tool-tip, not served by Maven Central). Only the builder calls that
// AddToPlanTutorialBubbleView makes are here. A ToolTip is the look of a tool tip (text, colours,
// size, padding, corner radius, typeface); ToolTipView shows it. Sizes are in pixels.
package com.github.xizzhu.simpletooltip;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

public class ToolTip {
    final int textResourceId;
    final int textGravity;
    final int textColor;
    final float textSize;
    final Typeface typeface;
    final int backgroundColor;
    final int leftPadding;
    final int rightPadding;
    final int topPadding;
    final int bottomPadding;
    final float cornerRadius;

    private ToolTip(Builder builder) {
        textResourceId = builder.textResourceId;
        textGravity = builder.textGravity;
        textColor = builder.textColor;
        textSize = builder.textSize;
        typeface = builder.typeface;
        backgroundColor = builder.backgroundColor;
        leftPadding = builder.leftPadding;
        rightPadding = builder.rightPadding;
        topPadding = builder.topPadding;
        bottomPadding = builder.bottomPadding;
        cornerRadius = builder.cornerRadius;
    }

    public static class Builder {
        private int textResourceId;
        private int textGravity = Gravity.NO_GRAVITY;
        private int textColor = Color.WHITE;
        private float textSize = 13f;
        private Typeface typeface = Typeface.DEFAULT;
        private int backgroundColor = Color.BLACK;
        private int leftPadding;
        private int rightPadding;
        private int topPadding;
        private int bottomPadding;
        private float cornerRadius;

        public Builder() {
        }

        public Builder withText(int textResourceId) {
            this.textResourceId = textResourceId;
            return this;
        }

        public Builder withTextGravity(int gravity) {
            this.textGravity = gravity;
            return this;
        }

        /**
         * Text size in pixels.
         */
        public Builder withTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * A null typeface keeps the default one.
         */
        public Builder withTypeface(Typeface typeface) {
            if (typeface != null) {
                this.typeface = typeface;
            }
            return this;
        }

        public Builder withBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder withPadding(int leftPadding, int rightPadding, int topPadding, int bottomPadding) {
            this.leftPadding = leftPadding;
            this.rightPadding = rightPadding;
            this.topPadding = topPadding;
            this.bottomPadding = bottomPadding;
            return this;
        }

        /**
         * Corner radius in pixels; 0 gives square corners.
         */
        public Builder withCornerRadius(float radius) {
            this.cornerRadius = radius;
            return this;
        }

        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}
