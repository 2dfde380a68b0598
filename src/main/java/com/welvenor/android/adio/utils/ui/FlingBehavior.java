/*
 * AppBarLayout behavior that adjusts nested flings using the direction of the latest pre-scroll.
 * onNestedPreScroll records whether the last dy was downward. onNestedFling flips the fling
 * velocity's sign when it disagrees with that direction. For upward RecyclerView flings, it also
 * sets consumed from how far the list is scrolled, and then hands everything to the default
 * behavior. A pre-scroll must come before the fling for the recorded direction to be current.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior {

  /**
   * True when the last pre-scroll had a positive dy. Starts as false.
   */
  private boolean scrollingDown;

  public FlingBehavior() {
  }

  public FlingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl,
                               View target, float velocityX, float velocityY,
                               boolean consumed) {
    // align the velocity sign with the last scroll direction
    if (velocityY > 0f && !scrollingDown || velocityY < 0f && scrollingDown) {
      // For example, a velocityY of 1200 after an upward scroll becomes -1200.
      velocityY *= -1;
    }

    // for an upward fling of a RecyclerView, consume only when its first child is past position 3
    if (target instanceof RecyclerView && velocityY < 0) {
      final RecyclerView recyclerView = (RecyclerView) target;
      final View firstChild = recyclerView.getChildAt(0);
      final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
      // If the first attached child is at adapter position 5, consumed becomes true; at position 2
      // it becomes false.
      consumed = childAdapterPosition > 3;
    }

    return super.onNestedFling(coordinatorLayout, abl, target, velocityX, velocityY, consumed);
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                View target, int dx, int dy, int[] consumed) {
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    // Recorded after the super call. A dy of 0 counts as not scrolling down.
    scrollingDown = dy > 0;
  }
}
