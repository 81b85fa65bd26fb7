/*
 * Pull-to-refresh layout that starts a refresh gesture only while the linked HomeScrollView
 * reports its collapsible view fully expanded. Horizontal drags are left to the children. Both
 * checks run in onInterceptTouchEvent before the normal SwipeRefreshLayout logic.
 */
package com.tellebex.android.ui.navigation.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    /**
     * Smallest finger movement, in pixels, that the platform counts as a drag. It is scaled for
     * screen density.
     */
    private int mTouchSlop;
    /**
     * X position of the last ACTION_DOWN; each MOVE is measured against it.
     */
    private float mPrevX;
    private HomeScrollView scrollView;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // setHomeScrollView must have been called before the first touch arrives, because
        // scrollView is used here without a null check.
        if (!scrollView.allowSwipeTop()){
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = MotionEvent.obtain(event).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal drags are left to the children
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);
                // With a slop of 8 px, a finger 10 px to the side of its down point returns false,
                // so this layout stops intercepting the gesture.
                if (xDiff > mTouchSlop) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    public void setHomeScrollView(HomeScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
