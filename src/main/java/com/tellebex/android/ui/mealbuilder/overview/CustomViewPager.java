/*
 * A ViewPager whose touch-driven paging can be switched off and on at runtime. One flag gates both
 * gesture interception and touch handling, and while it is off both decline every event.
 */
package com.tellebex.android.ui.mealbuilder.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Starts true, so the pager behaves as a plain ViewPager until disableTouch is called.
     */
    private boolean touchEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Call this method to disable touch
    public void disableTouch() {
        touchEnabled = false;
    }

    // Call this method to enable touch
    public void enableTouch() {
        touchEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Declining interception means the pager never takes a gesture away from its children.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.onTouchEvent(ev);
        } else {
            // Returning false leaves the event unconsumed, so the pager does not scroll.
            return false;
        }
    }
}
