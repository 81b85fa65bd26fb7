/*
 * A linear layout manager whose smooth scrolls end with the target item aligned to the start of
 * the list. smoothScrollToPosition builds a TopSnappedSmoothScroller for the requested position
 * and starts it. The scroller asks the outer manager for the scroll direction and prefers start
 * alignment on the vertical axis.
 */
package com.tellebex.android.ui.mealbuilder.details;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SnappingLinearLayoutManager extends LinearLayoutManager {

    public SnappingLinearLayoutManager(Context context, int orientation,
                                       boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call, given the target position, then handed to
        // startSmoothScroll.
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer manager, so the direction follows its orientation and
            // reverse-layout setting.
            return SnappingLinearLayoutManager.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Affects vertical motion only; horizontal scrolls keep LinearSmoothScroller's default
            // preference.
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}
