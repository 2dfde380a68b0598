package com.welvenor.android.adio.forms.widgets;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.NumberInputWidget;

/**
 * Copies the single-price views into the widget's fields by resource id and routes the retry
 * button to onRetryPressed. Unlike the range binding, it has no error text view.
 */
public class FormElementWidgetPrice_ViewBinding<T extends FormElementWidgetPrice>
    implements Unbinder {
  protected T target;

  private View retryView;

  public FormElementWidgetPrice_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewAnimator = butterknife.a.b_2.b(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.textPrice = butterknife.a.b_2.b(source, R.id.niw_price, "field 'textPrice'", NumberInputWidget.class);
    target.btnCurrency = butterknife.a.b_2.b(source, R.id.btn_currency, "field 'btnCurrency'", Button.class);
    view = butterknife.a.b_2.a(source, R.id.btn_retry, "method 'onRetryPressed'");
    retryView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onRetryPressed();
      }
    });
  }
}
