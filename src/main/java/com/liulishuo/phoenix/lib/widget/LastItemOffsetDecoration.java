/*
 * Draws list dividers through DividerItemDecoration, but gives the last adapter item an extra gap
 * instead of a divider: below it in a vertical list, and to its right otherwise.
 */
package com.liulishuo.phoenix.lib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Offset the last item.
 */
public class LastItemOffsetDecoration extends DividerItemDecoration {

    private final int offset;
    /**
     * Kept so getItemOffsets can pick which edge of the last item gets the offset.
     */
    private int orientation;

    public LastItemOffsetDecoration(Context context, int orientation) {
        this(context, orientation, 0);
    }

    /**
     * @param context     the context
     * @param orientation list orientation
     * @param offset      the offset of the last item
     */
    public LastItemOffsetDecoration(Context context, int orientation, int offset) {
        super(context, orientation);
        this.orientation = orientation;
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 5 items, positions 0 to 3 get the normal divider offsets and position 4 gets only
        // the extra offset; a view with no adapter position (-1) also takes the first branch.
        if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
            super.getItemOffsets(outRect, view, parent, state);
        } else if (orientation == VERTICAL) {
            outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom + offset);
        } else {
            outRect.set(outRect.left, outRect.top, outRect.right + offset, outRect.bottom);
        }
    }
}
