/*
 * Creates TranslateAnimation objects that slide a view along one or both axes. The static helpers
 * pin the start, the end or the unused axis to the view's own position, given as RELATIVE_TO_SELF
 * with a delta of 0. Builder gathers the same eight type and delta values, each defaulting to that
 * self-relative zero, plus a duration and an optional listener, and build turns them into an
 * animation. SimpleAnimationListener has empty callbacks, so a subclass overrides only the one it
 * needs.
 */
package com.tellebex.android.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    /**
     * Starts at the view's current position on both axes and ends at the given offsets; for
     * example toXType RELATIVE_TO_SELF with toXValue 1f slides the view one full width to the
     * right.
     */
    public static Animation fromCurrentPosition(int toXType, float toXValue, int toYType, float toYValue) {
        return new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                toXType, toXValue,
                Animation.RELATIVE_TO_SELF, 0f,
                toYType, toYValue);
    }

    /**
     * Moves only horizontally; the Y start and end are both self-relative zero, so the view keeps
     * its vertical position.
     */
    public static Animation moveX(int fromXType, float fromXValue, int toXType, float toXValue) {
        return new TranslateAnimation(
                fromXType, fromXValue,
                toXType, toXValue,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
    }

    /**
     * Vertical counterpart of moveX: X stays at self-relative zero on both ends.
     */
    public static Animation moveY(int fromYType, float fromYValue, int toYType, float toYValue) {
        return new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                fromYType, fromYValue,
                toYType, toYValue);
    }

    /**
     * Mirror of fromCurrentPosition: begins at the given offsets and finishes back where the view
     * is laid out.
     */
    public static Animation toCurrentPosition(int fromXType, float fromXValue, int fromYType, float fromYValue) {
        return new TranslateAnimation(
                fromXType, fromXValue,
                Animation.RELATIVE_TO_SELF, 0f,
                fromYType, fromYValue,
                Animation.RELATIVE_TO_SELF, 0f);
    }

    public static class SimpleAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public static class Builder {

        protected float mFromXDelta = 0;
        protected float mToXDelta = 0;
        protected float mFromYDelta = 0;
        protected float mToYDelta = 0;
        private int mFromXType = Animation.RELATIVE_TO_SELF;
        private int mToXType = Animation.RELATIVE_TO_SELF;
        private int mFromYType = Animation.RELATIVE_TO_SELF;
        private int mToYType = Animation.RELATIVE_TO_SELF;
        /**
         * Duration in milliseconds, passed to setDuration in build.
         */
        private int duration = 1000;
        private Animation.AnimationListener listener;

        /**
         * Each call makes a new animation from the current fields, so one builder can produce
         * several; the duration is always set, the listener only if one was given.
         */
        public Animation build() {
            Animation animation = new TranslateAnimation(mFromXType, mFromXDelta, mToXType, mToXDelta, mFromYType, mFromYDelta, mToYType, mToYDelta);
            animation.setDuration(duration);
            if (listener != null) {
                animation.setAnimationListener(listener);
            }
            return animation;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Resets both start values to the view's own position, undoing earlier fromX or fromY
         * calls.
         */
        public Builder fromCurrentPosition() {
            mFromXType = Animation.RELATIVE_TO_SELF;
            mFromXDelta = 0;
            mFromYType = Animation.RELATIVE_TO_SELF;
            mFromYDelta = 0;
            return this;
        }

        public Builder fromX(int fromXType, float delta) {
            mFromXType = fromXType;
            mFromXDelta = delta;
            return this;
        }

        public Builder fromY(int fromYType, float delta) {
            mFromYType = fromYType;
            mFromYDelta = delta;
            return this;
        }

        public Builder listener(Animation.AnimationListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder toX(int toXType, float delta) {
            mToXType = toXType;
            mToXDelta = delta;
            return this;
        }

        public Builder toY(int toYType, float delta) {
            mToYType = toYType;
            mToYDelta = delta;
            return this;
        }
    }

}
