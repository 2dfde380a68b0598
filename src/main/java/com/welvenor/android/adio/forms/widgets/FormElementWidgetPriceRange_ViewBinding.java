/*
 * Wires FormElementWidgetPriceRange's view fields and its retry click to views in the inflated
 * layout, and releases them again on unbind. Every lookup is required, so a layout lacking any of
 * these ids fails while binding. The retry button gets a debouncing listener that drops rapid
 * repeat clicks and calls onRetryPressed.
 */
package com.welvenor.android.adio.forms.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.NumberInputWidget;

public class FormElementWidgetPriceRange_ViewBinding<T extends FormElementWidgetPriceRange>
    implements Unbinder {
  protected T target;

  private View retryView;

  public FormElementWidgetPriceRange_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.textPriceMin = Utils.findRequiredViewAsType(source, R.id.fewni_price_min, "field 'textPriceMin'", NumberInputWidget.class);
    target.textPriceMax = Utils.findRequiredViewAsType(source, R.id.fewni_price_max, "field 'textPriceMax'", NumberInputWidget.class);
    target.btnCurrency = Utils.findRequiredViewAsType(source, R.id.btn_currency, "field 'btnCurrency'", Button.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.tv_validation_error_message, "field 'errorTextView'", TextView.class);
    // The retry view is kept so unbind can remove its listener.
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
    // Unbinding is allowed once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimator = null;
    target.textPriceMin = null;
    target.textPriceMax = null;
    target.btnCurrency = null;
    target.errorTextView = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the widget alive.
    retryView.setOnClickListener(null);
    retryView = null;

    this.target = null;
  }
}
