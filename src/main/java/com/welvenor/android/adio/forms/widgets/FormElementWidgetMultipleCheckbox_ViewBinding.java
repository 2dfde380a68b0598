/*
 * Binds the multiple-checkbox widget's view animator, checkbox and extras containers, label and
 * error text onto the target, and routes taps on the retry button to onRetryPressed. Unbind nulls
 * the fields, detaches the retry listener and drops the target, after which a second unbind
 * throws.
 */
package com.welvenor.android.adio.forms.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

public class FormElementWidgetMultipleCheckbox_ViewBinding<T extends FormElementWidgetMultipleCheckbox>
    implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener, leaving the button with no reference to the
   * target.
   */
  private View retryView;

  public FormElementWidgetMultipleCheckbox_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.llCheckboxesContainer = Utils.findRequiredViewAsType(source, R.id.ll_checkboxes_container, "field 'llCheckboxesContainer'",
        LinearLayout.class);
    target.extraContainer = Utils.findRequiredViewAsType(source, R.id.ll_extra_container, "field 'extraContainer'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.tv_validation_error_message, "field 'errorTextView'",
        TextView.class);
    // The retry button is required even though no field holds it; a missing id throws here.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryPressed'");
    retryView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive before the current one
    // has been handled, so taps in quick succession call onRetryPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimator = null;
    target.llCheckboxesContainer = null;
    target.extraContainer = null;
    target.tvLabel = null;
    target.errorTextView = null;

    retryView.setOnClickListener(null);
    retryView = null;

    this.target = null;
  }
}
