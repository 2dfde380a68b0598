package com.welvenor.android.adio.forms.widgets;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.BetterViewAnimator;

/**
 * Copies the radio group views into the widget's fields by resource id and routes the retry button
 * to onRetryPressed. Every id used here must exist in the inflated layout.
 */
public class FormElementWidgetRadioGroup_ViewBinding<T extends FormElementWidgetRadioGroup>
    implements Unbinder {
  protected T target;

  private View retryView;

  public FormElementWidgetRadioGroup_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewAnimator = butterknife.a.b_2.b(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.tvLabel = butterknife.a.b_2.b(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.radioGroup = butterknife.a.b_2.b(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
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
