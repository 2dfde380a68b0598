/*
 * Item offsets for a horizontal RecyclerView, set from the item's adapter position and the current
 * item count.
 */
package com.welvenor.android.adio.utils.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a horizontal list: the spacing between items and the given edges around the list.
 */
public class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int leftEdge;
    private final int rightEdge;
    private final int topEdge;
    private final int bottomEdge;

    public HorizontalSpacingDecoration(
            int spacing,
            int leftEdge,
            int rightEdge,
            int topEdge,
            int bottomEdge
    ) {
        this.spacing = spacing;
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
    }

    @Override public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        int position = parent.getChildAdapterPosition(view);

        outRect.top = topEdge;
        outRect.bottom = bottomEdge;
        outRect.left = position == 0 ? leftEdge : 0;
        // Only the last item's right side gets the right edge instead of spacing, so each gap
        // appears once. With three items, spacing 8 and edges 16, the items get left/right offsets
        // of 16/8, 0/8 and 0/16. A lone item gets both edges.
        outRect.right = position == state.getItemCount() - 1 ? rightEdge : spacing;
    }
}
