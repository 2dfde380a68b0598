/*
 * Item offsets for a vertical RecyclerView, set from the item's adapter position and the current
 * item count.
 */
package com.welvenor.android.adio.utils.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a vertical list: the given edges around the list and the spacing between items.
 */
public class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int topEdge;
    private final int bottomEdge;
    private final int leftEdge;
    private final int rightEdge;

    public VerticalSpacingDecoration(
            int spacing,
            int topEdge,
            int bottomEdge,
            int leftEdge,
            int rightEdge
    ) {
        this.spacing = spacing;
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
    }

    @Override public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        int position = parent.getChildAdapterPosition(view);

        outRect.left = leftEdge;
        outRect.right = rightEdge;
        outRect.top = position == 0 ? topEdge : 0;
        // Only the last item's bottom gets the bottom edge instead of spacing, so each gap appears
        // once. With three items, spacing 8 and edges 16, the items get top/bottom offsets of
        // 16/8, 0/8 and 0/16. A lone item gets both edges.
        outRect.bottom = position == state.getItemCount() - 1 ? bottomEdge : spacing;
    }
}
