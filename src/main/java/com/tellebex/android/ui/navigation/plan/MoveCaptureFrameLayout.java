/*
 * A frame layout that sends every touch event straight to a recycler view it has been given, not
 * to its own children, and can be told to drop move events. setRecyclerView must be called before
 * the first touch arrives.
 */
package com.tellebex.android.ui.navigation.plan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class MoveCaptureFrameLayout extends FrameLayout {
    private boolean captureTouch = false;
    private RecyclerView recyclerView;

    public MoveCaptureFrameLayout(Context context) {
        super(context);
    }

    public MoveCaptureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveCaptureFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // All touches go to the recycler view, except moves while capturing is on
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false marks the move as not handled; down and up events still reach the
        // recycler view, so only dragging is blocked.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && captureTouch) {
            return false;
        }
        return recyclerView.dispatchTouchEvent(ev);
    }

    public void setCaptureTouch(boolean captureTouch) {
        this.captureTouch = captureTouch;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
