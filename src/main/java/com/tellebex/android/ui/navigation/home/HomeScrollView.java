/*
 * Scroll view that shrinks a view given through setHideView while the user drags upward near the
 * top, and expands it again when scrolled back toward the top. Drags at scrollY below 20 resize
 * that view within 0 to maxHeight. A release after an upward move at scrollY 0 animates it to 0.
 * Events passed to ScrollView are shifted by dy, the distance spent on resizing.
 * CustomSwipeToRefresh asks allowSwipeTop whether the view is fully expanded.
 */
package com.tellebex.android.ui.navigation.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class HomeScrollView extends ScrollView {

    private float lastY;
    private View animatedView;
    private int maxHeight;

    /**
     * Total finger movement spent on resizing during the current gesture; it is reset on
     * ACTION_DOWN.
     */
    private float dy;
    /**
     * The last MOVE distance, positive when the finger moves up; ACTION_UP reads it to decide
     * whether to collapse.
     */
    float delta;

    /**
     * Width -1 is MATCH_PARENT. LinearLayout params assume the animated view's parent is a
     * LinearLayout.
     */
    private void setAnimatedHeight(ValueAnimator animator) {
        int animatedValue = (int)animator.getAnimatedValue();
        animatedView.setLayoutParams(new LinearLayout.LayoutParams(-1, animatedValue));
    }

    private void resetAnimatedHeight(ValueAnimator animator) {
        int animatedValue = (int)animator.getAnimatedValue();
        animatedView.setLayoutParams(new LinearLayout.LayoutParams(-1, animatedValue));
    }

    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean allowSwipeTop() {
        return animatedView == null || animatedView.getHeight() == maxHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (animatedView == null){
            return super.dispatchTouchEvent(ev);
        }
        // The down position is recorded here as well, so that lastY is fresh even when a child
        // consumes ACTION_DOWN and onTouchEvent never sees it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            lastY = ev.getY();
            dy = 0;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (animatedView != null) {
            // Example: scrolling from 20 to 10 while the view is 100 of 300 px animates it to 300
            // over 200 ms, because the duration in ms equals the missing pixels.
            if ((oldt > 15) && (t < 15) && animatedView.getHeight() < maxHeight) {
                ValueAnimator animator = ValueAnimator.ofInt(animatedView.getHeight(), maxHeight);
                animator.setDuration(maxHeight - animatedView.getHeight());
                animator.addUpdateListener(this::setAnimatedHeight);
                animator.start();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (animatedView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dy = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: lastY 500 and a move to 470 give delta 30, so a 200 px view near the
                // top becomes 170 px and dy grows by 30.
                delta = lastY - ev.getY();
                lastY = ev.getY();
                int height = animatedView.getHeight();
                if (getScrollY() < 20 ) {
                    height = (int) (height - delta);
                    if (height > 0) {
                        dy += delta;
                    }
                }
                // The height is clamped into 0 to maxHeight before it is applied.
                if (height < 0) {
                    height = 0;
                } else {
                    height = height > maxHeight ? maxHeight : height;
                }
                animatedView.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Collapses only when the last move went up and the view sits exactly at the top.
                // A 300 px view shrinks to 0 over 100 ms.
                if (delta > 0 && getScrollY() < 1) {
                    ValueAnimator animator = ValueAnimator.ofInt(animatedView.getHeight(), 0);
                    animator.setDuration(animatedView.getHeight() / 3);
                    animator.addUpdateListener(this::resetAnimatedHeight);
                    animator.start();
                }
                break;
        }

        // Shift the event by the distance consumed while resizing the animated view
        MotionEvent event = MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), ev.getAction(), ev.getX(), ev.getY() + dy, ev.getMetaState());

        boolean ret = false;
        try {
            // Exceptions from ScrollView are printed, and false is returned.
            ret = super.onTouchEvent(event);
        } catch (Exception e){
            e.printStackTrace();
        }
        event.recycle();
        return ret;
    }

    /**
     * Until this is called, animatedView is null, every touch goes straight to ScrollView and
     * allowSwipeTop returns true.
     */
    public void setHideView(View hideView, int maxHeight) {
        this.animatedView = hideView;
        this.maxHeight = maxHeight;
    }
}
