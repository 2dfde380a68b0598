/*
 * Puts the fragment's swipe refresh layout, swipe-menu list and progress bar into its fields by
 * view id, and clears them again on unbind.
 */
package com.welvenor.android.bolha.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.ui.widget.swipelist.SwipeMenuListView;

public class ConversationThreadsFragment_ViewBinding<T extends ConversationThreadsFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at once, with a message naming the field, when the id is missing or the view
   * has a different type.
   */
  public ConversationThreadsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", SwipeMenuListView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be released while the fragment object stays alive.
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
