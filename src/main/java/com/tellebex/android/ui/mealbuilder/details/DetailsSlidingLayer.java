/*
 * Extends the library's SlidingLayer for the details screen and passes every touch event unchanged
 * to the base class.
 */
package com.tellebex.android.ui.mealbuilder.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.android.utils.DisplayUtil;

import com.wunderlist.slidinglayer.SlidingLayer;

public class DetailsSlidingLayer extends SlidingLayer {

    private double startY;
    private float slidingTouchAreaTopY;

    /**
     * The bottom bound is 1500 multiplied by DisplayUtil.dp(), computed once when the layer is
     * created.
     */
    private float slidingTouchAreaBottomY = (1500 * DisplayUtil.dp());
    private RecyclerView recyclerView;
    private boolean recyclerViewTouched;

    public DetailsSlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

}
