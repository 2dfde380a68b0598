/*
 * Wires FormElementWidgetPrice's viewAnimator, textPrice and btnCurrency fields, plus a debounced
 * retry click that calls onRetryPressed, to views in the source layout, and clears them on unbind.
 * Each lookup is required, so a missing id fails while binding.
 */
package com.welvenor.android.adio.forms.widgets;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.NumberInputWidget;

public class FormElementWidgetPrice_ViewBinding<T extends FormElementWidgetPrice>
    implements Unbinder {
  protected T target;

  private View retryView;

  public FormElementWidgetPrice_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.niw_price, "field 'textPrice'", NumberInputWidget.class);
    target.btnCurrency = Utils.findRequiredViewAsType(source, R.id.btn_currency, "field 'btnCurrency'", Button.class);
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
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimator = null;
    target.textPrice = null;
    target.btnCurrency = null;

    // Clearing the listener releases the captured target along with the stored retry view.
    retryView.setOnClickListener(null);
    retryView = null;

    this.target = null;
  }
}
