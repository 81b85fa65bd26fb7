/*
 * Extends the sliding layer so that a RecyclerView inside it can scroll without the layer taking
 * over the gesture. setRecyclerView stores the list and puts a touch listener on it, and that
 * listener sets a flag. While the flag is set and the list has scrolled more than one dp from its
 * top, the layer stops intercepting touches. In every other case the base class decides.
 */
package com.tellebex.android.ui.mealbuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.android.utils.DisplayUtil;

import com.wunderlist.slidinglayer.SlidingLayer;

public class ApplianceSelectionSlider extends SlidingLayer {

    private boolean recyclerViewTouched = false;
    private RecyclerView recyclerView;

    public ApplianceSelectionSlider(Context context,
                                    AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y, int z) {
        // A scroll-container view is passed to the base check only when the x argument is zero or
        // below; with any other x this returns false straight away.
        return (!v.isScrollContainer() || x <= 0) && super.canScroll(v, checkV, dx, x, y, z);
    }

    private boolean onRecyclerTouched(View v, MotionEvent motionEvent) {
        recyclerViewTouched = true;
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls as usual
        // after the flag is set.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (recyclerView != null &&
                recyclerView.computeVerticalScrollOffset() > 1 * DisplayUtil.dp()) {
            if (recyclerViewTouched) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnTouchListener((v, event) -> onRecyclerTouched(v, event));
    }
}
