/*
 * Wires FormElementWidgetRadioGroup's animator, label, radio group and error text fields, plus a
 * debounced retry click that calls onRetryPressed, to views in the inflated layout, and releases
 * them on unbind. Each lookup is required, so a layout lacking any of these ids fails while
 * binding.
 */
package com.welvenor.android.adio.forms.widgets;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

public class FormElementWidgetRadioGroup_ViewBinding<T extends FormElementWidgetRadioGroup>
    implements Unbinder {
  protected T target;

  private View retryView;

  public FormElementWidgetRadioGroup_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.tv_validation_error_message, "field 'errorTextView'", TextView.class);
    // The retry view is stored so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryPressed'");
    retryView = view;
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
    // Only one unbind is allowed; after it target is null and a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimator = null;
    target.tvLabel = null;
    target.radioGroup = null;
    target.errorTextView = null;

    // Detaching the listener drops its captured reference to target.
    retryView.setOnClickListener(null);
    retryView = null;

    this.target = null;
  }
}
