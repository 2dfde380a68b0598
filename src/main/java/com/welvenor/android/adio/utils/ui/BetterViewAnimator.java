package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/**
 * A {@link android.widget.ViewAnimator} that uses the ID of the visible view instead of the
 * index.
 */
public class BetterViewAnimator extends ViewAnimator {
  public BetterViewAnimator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * @param id The ID of the child view that will become visible.
   * @throws IllegalArgumentException if the passed ID does not exist in the
   *                                  child views.
   */
  public void setDisplayedChildId(int id) {
    // This runs before the search, so it also throws when there are no children.
    if (getDisplayedChildId() == id) return; // quick escape without exception

    // When IDs repeat, the first matching child wins.
    for (int i = 0, count = getChildCount(); i < count; ++i) {
      if (getChildAt(i).getId() == id) {
        setDisplayedChild(i);
        return;
      }
    }

    throw new IllegalArgumentException("No view with ID " + id);
  }

  /**
   * @return The ID of the child view that is currently visible.
   */
  public int getDisplayedChildId() {
    // Needs at least one child; with none, getChildAt returns null and this throws
    // NullPointerException.
    return getChildAt(getDisplayedChild()).getId();
  }
}
