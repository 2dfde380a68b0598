/*
 * Wires a FormFragment's animator and pager fields and its retry button to views in the inflated
 * layout; unbind clears them again, and a second unbind throws IllegalStateException.
 */
package com.welvenor.android.adio.adprocessing.form;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.WizardPager;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

public class FormFragment_ViewBinding<T extends FormFragment> implements Unbinder {
  protected T target;

  private View retryButton;

  public FormFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups fail if the layout lacks the id or the view has a different type.
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", WizardPager.class);
    retryButton = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryPressed'");
    // The debouncing listener ignores rapid repeat clicks, so a burst of taps triggers a single
    // onRetryPressed.
    retryButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimator = null;
    target.viewPager = null;

    retryButton.setOnClickListener(null);
    retryButton = null;

    this.target = null;
  }
}
