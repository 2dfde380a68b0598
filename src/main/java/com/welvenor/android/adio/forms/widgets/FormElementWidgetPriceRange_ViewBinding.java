package com.welvenor.android.adio.forms.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;
import com.welvenor.android.adio.utils.ui.NumberInputWidget;

/**
 * Copies the price range views into the widget's fields by resource id and routes the retry button
 * to onRetryPressed. Every id used here must exist in the inflated layout.
 */
public class FormElementWidgetPriceRange_ViewBinding<T extends FormElementWidgetPriceRange>
    implements Unbinder {
  protected T target;

  /**
   * The retry button view that the click listener was set on.
   */
  private View retryView;

  public FormElementWidgetPriceRange_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewAnimator = butterknife.a.b_2.b(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.textPriceMin = butterknife.a.b_2.b(source, R.id.fewni_price_min, "field 'textPriceMin'", NumberInputWidget.class);
    target.textPriceMax = butterknife.a.b_2.b(source, R.id.fewni_price_max, "field 'textPriceMax'", NumberInputWidget.class);
    target.btnCurrency = butterknife.a.b_2.b(source, R.id.btn_currency, "field 'btnCurrency'", Button.class);
    target.errorTextView = butterknife.a.b_2.b(source, R.id.tv_validation_error_message, "field 'errorTextView'", TextView.class);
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
