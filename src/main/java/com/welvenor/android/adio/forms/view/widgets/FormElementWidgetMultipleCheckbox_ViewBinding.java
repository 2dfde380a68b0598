/*
 * Binds the checkbox widget's views by id from the source view and wires the retry button to the
 * widget's onRetryPressed method. The retry view is kept in a field only so that unbind can remove
 * its click listener. unbind also sets each bound view field and the target to null, so calling it
 * twice throws.
 */
package com.welvenor.android.adio.forms.view.widgets;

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

  private View retryButton;

  public FormElementWidgetMultipleCheckbox_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to match the given type, or binding fails.
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'",
                                                  BetterViewAnimator.class);
    target.llCheckboxesContainer
        = Utils.findRequiredViewAsType(source, R.id.ll_checkboxes_container, "field 'llCheckboxesContainer'",
        LinearLayout.class);
    target.extraContainer
        = Utils.findRequiredViewAsType(source, R.id.ll_extra_container, "field 'extraContainer'",
        LinearLayout.class);
    target.tvLabel
        = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.validationErrorTextView = Utils.findRequiredViewAsType(source,
                                                         R.id.tv_validation_error_message,
                                                         "field 'validationErrorTextView'",
                                                         TextView.class);
    // Binding fails if no retry view has this id, and the failure message names the method.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryPressed'");
    retryButton = view;
    // ButterKnife's debouncing listener forwards each accepted click to onRetryPressed on the
    // target, which is captured as final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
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
    target.validationErrorTextView = null;

    // Removing the listener drops the anonymous class's reference to the target.
    retryButton.setOnClickListener(null);
    retryButton = null;

    this.target = null;
  }
}
