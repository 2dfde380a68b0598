/*
 * Binds the view animator and content layout fields of a hierarchy selector widget and routes
 * btn_retry clicks to onRetryPressed through a debouncing listener. The retry view is kept only so
 * unbind can remove its listener.
 */
package com.welvenor.android.adio.forms.widgets;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

public class FormElementWidgetAbsHierarchySelector_ViewBinding<T extends FormElementWidgetAbsHierarchySelector> implements Unbinder {

  protected T target;

  private View retryButtonView;

  public FormElementWidgetAbsHierarchySelector_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fl_content_layout, "field 'contentLayout'", FrameLayout.class);

    // A missing btn_retry fails the binding here, since the view is required.
    retryButtonView = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryPressed'");
    retryButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryPressed();
      }
    });
  }

  /**
   * unbind must run only once: it nulls the fields, detaches the retry listener and clears target,
   * so a second call throws IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimator = null;
    target.contentLayout = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;

    this.target = null;
  }
}
