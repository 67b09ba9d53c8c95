package com.liulishuo.phoenix.lib.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.at;
import android.util.DisplayMetrics;

/**
 * The single-argument constructor lays items out vertically and not reversed.
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, VERTICAL, false);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.t state,
                                       int position) {
        RecyclerView.s smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.cU(position);
        // The scroller is created, given the target position through cU, and then passed to a.
        a(smoothScroller);
    }

    private class PositionSmoothScroller extends at {
        public PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF cx(int targetPosition) {
            // Delegates to the enclosing layout manager for the same target position.
            return LinearLayoutManagerWithSmoothScroller.this.cx(targetPosition);
        }


        @Override
        protected float a(DisplayMetrics displayMetrics) {
            // The value scales inversely with density, for example about 0.47 at 160 dpi and about
            // 0.16 at 480 dpi.
            return 75f / displayMetrics.densityDpi;
        }

        @Override
        protected int jt() {
            return -1;
        }
    }
}
