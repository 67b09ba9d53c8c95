/*
 * A vertical-by-default LinearLayoutManager whose smooth scroll uses its own scroller. That
 * scroller moves at a fixed speed per pixel and snaps the target item to the start of the list.
 */
package com.liulishuo.phoenix.lib.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, VERTICAL, false);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // A new scroller is built for every call, since a RecyclerView.SmoothScroller is used for
        // only one scroll.
        RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        // The scroller is created, given the target position, and then started.
        startSmoothScroll(smoothScroller);
    }

    private class PositionSmoothScroller extends LinearSmoothScroller {
        public PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Gives the scroller its direction by delegating to the outer layout manager, which
            // knows the orientation and the current first position.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }


        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Returns milliseconds per pixel; at 480 dpi this is 75/480 ≈ 0.156 ms, so 1000 px
            // take about 156 ms, and denser screens scroll more pixels in the same time.
            return 75f / displayMetrics.densityDpi;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // -1 is LinearSmoothScroller.SNAP_TO_START, which aligns the target child's top with
            // the list's top.
            return -1;
        }
    }
}
