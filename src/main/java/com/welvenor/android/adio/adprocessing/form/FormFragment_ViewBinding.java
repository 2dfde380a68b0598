package com.welvenor.android.adio.adprocessing.form;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.welvenor.android.adio.R2;
import com.welvenor.android.adio.utils.WizardPager;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

/**
 * Binds the animator and pager by id and wires the retry button's click to onRetryPressed.
 */
public class FormFragment_ViewBinding<T extends FormFragment> implements Unbinder {
  protected T target;

  private View retryButton;

  public FormFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewAnimator = b_2.b(source, R2.Id2.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.viewPager = b_2.b(source, R2.Id2.view_pager, "field 'viewPager'", WizardPager.class);
    // The retry button is held here only to attach its click listener.
    retryButton = b_2.a(source, R2.Id2.btn_retry, "method 'onRetryPressed'");
    retryButton.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.onRetryPressed();
      }
    });
  }


}
