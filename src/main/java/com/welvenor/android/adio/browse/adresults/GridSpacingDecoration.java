/*
 * RecyclerView decoration for a two-column grid. Each item's offsets depend on its column, taken
 * from the parity of its position, and on whether it sits in the first or last row. Outer sides
 * use the given edge sizes, and each inner gap gives both neighbors half the spacing so two halves
 * form one gap.
 */
package com.welvenor.android.adio.browse.adresults;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid Decoration with even spacing between items
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpacing;
    private final int verticalSpacing;

    private final int rightEdge;
    private final int bottomEdge;
    private final int leftEdge;
    private final int topEdge;

    GridSpacingDecoration(
            int horizontalSpacing,
            int verticalSpacing,
            int leftEdge,
            int topEdge,
            int bottomEdge,
            int rightEdge
    ) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.leftEdge = leftEdge;
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
        this.rightEdge = rightEdge;
    }

    @Override public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        // If the view has no adapter position, getChildAdapterPosition returns -1, and -1 % 2 is
        // -1 in Java, so such a view takes the right-column branch.
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        // Count parity decides how many items form the last row: with 6 items positions 4 and 5
        // share it, with 5 items only position 4 does.
        boolean isEvenNumberOfItems = (itemCount) % 2 == 0;
        boolean isLastTwoItems;

        if (isEvenNumberOfItems) {
            isLastTwoItems = position == itemCount - 1 || position == itemCount - 2;
        } else {
            isLastTwoItems = position == itemCount - 1;
        }

        // Even positions are the left column, odd positions the right.
        if (position % 2 == 0) {
            // Position 0 is tested before the last-row check, so a lone item gets the top edge and
            // half spacing below, not the bottom edge.
            if (position == 0) {   // TOP LEFT
                outRect.left = leftEdge;
                outRect.top = topEdge;
                // Integer division: a vertical spacing of 15 gives 7, so two adjacent halves total
                // 14.
                outRect.bottom = verticalSpacing / 2;
                outRect.right = horizontalSpacing / 2;
            } else if (isLastTwoItems) { // BOTTOM LEFT
                outRect.left = leftEdge;
                outRect.top = verticalSpacing / 2;
                outRect.bottom = bottomEdge;
                outRect.right = horizontalSpacing / 2;
            } else { // LEFT
                outRect.left = leftEdge;
                outRect.top = verticalSpacing / 2;
                outRect.bottom = verticalSpacing / 2;
                outRect.right = horizontalSpacing / 2;
            }
        } else {
            // Likewise, with exactly two items position 1 gets the top edge, not the bottom edge.
            if (position == 1) { // TOP RIGHT
                outRect.left = horizontalSpacing / 2;
                outRect.top = topEdge;
                outRect.bottom = verticalSpacing / 2;
                outRect.right = rightEdge;
            } else if (isLastTwoItems) { // BOTTOM RIGHT
                outRect.left = horizontalSpacing / 2;
                outRect.top = verticalSpacing / 2;
                outRect.bottom = bottomEdge;
                outRect.right = rightEdge;
            } else { // RIGHT
                outRect.left = horizontalSpacing / 2;
                outRect.top = verticalSpacing / 2;
                outRect.bottom = verticalSpacing / 2;
                outRect.right = rightEdge;
            }
        }
    }
}
