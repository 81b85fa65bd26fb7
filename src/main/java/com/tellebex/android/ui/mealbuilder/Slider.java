/*
 * Extends SlidingLayer so it only takes over gestures that begin strictly inside a vertical band.
 * The Y of each down event is kept in startY, and every later event of that gesture is judged by
 * where it began.
 */
package com.tellebex.android.ui.mealbuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tellebex.android.utils.DisplayUtil;

import com.wunderlist.slidinglayer.SlidingLayer;

public class Slider extends SlidingLayer {
    private double startY;
    /**
     * Until setSlidingTouch runs, the band spans from 0 (the top field's default) to 1500dp.
     */
    private float slidingTouchAreaBottomY = 1500 * DisplayUtil.dp();
    private float slidingTouchAreaTopY;

    public Slider(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected boolean canScroll(View view, boolean checkView, int dx, int dy, int x, int y) {
        // A scroll container moving by a positive dy is reported as not scrollable, without asking
        // the base class.
        if (view.isScrollContainer() && dy > 0) {
            return false;
        }
        return super.canScroll(view, checkView, dx, dy, x, y);
    }

    /**
     * Intercepts only gestures that start inside the sliding touch area; a move has to
     * travel more than 10dp before it is handed to the pager.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            if (motionEvent.getAction() == 0) {
                this.startY = (double) motionEvent.getY();
            }
            // Both bounds are exclusive, and if top is at or above bottom then nothing is
            // intercepted.
            if (this.startY <= ((double) this.slidingTouchAreaTopY) || this.startY >= ((double) this.slidingTouchAreaBottomY)) {
                return false;
            }
            // The condition reduces to this: a move (action 2) that stays within 10dp of startY is
            // never intercepted.
            if ((motionEvent.getAction() != 2 || Math.abs(motionEvent.getY() - this.startY) <= DisplayUtil.dp() * 10.0F) && motionEvent.getAction() == 2) {
                return false;
            }
            return super.onInterceptTouchEvent(motionEvent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setSlidingTouch(float slidingTouchAreaTopY, float slidingTouchAreaBottomY) {
        this.slidingTouchAreaTopY = slidingTouchAreaTopY;
        this.slidingTouchAreaBottomY = slidingTouchAreaBottomY;
    }
}
