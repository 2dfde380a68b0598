/*
 * Connects the state switcher widget to its inflated layout. The constructor stores the view
 * animator and the content container in the widget's fields and routes debounced retry-button
 * clicks to the widget's retry method. Unbind clears both fields and detaches the click listener.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

public class StateSwitcherWidget_ViewBinding<T extends StateSwitcherWidget> implements Unbinder {
  protected T target;

  private View view;

  public StateSwitcherWidget_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    // The content container is also a child that the animator can show, and it is the frame that
    // getContentContainer returns.
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_fe_content_layout, "field 'flContentContainer'", FrameLayout.class);
    // The retry button is needed only for its click handler, so it is not stored in a field of the
    // widget.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryPressed'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryPressed();
      }
    });
  }

  @Override
  public void unbind() {
    final T target = this.target;

    target.viewAnimator = null;
    target.flContentContainer = null;

    // Clearing the listener means retry presses can no longer reach the widget after it is
    // unbound.
    view.setOnClickListener(null);
    view = null;
  }
}
