/*
 * Read-only form element that displays a SelectOption's text and reports the option's value as a
 * TextValue. The constructors inflate a layout holding a label and an error line, and bind stores
 * the option value and shows its text. setValue changes only the displayed label, not the stored
 * value that getValue returns, and the widget emits no value changes.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.FormElement.FormElementFactory;
import com.welvenor.android.adio.forms.adapters2.TextValue;
import com.welvenor.android.adio.forms.field.SelectOption;
import com.welvenor.android.adio.utils.ViewFinder;

import rx.Observable;

public class TextOnlyWidget
    extends FrameLayout
    implements FormElementWidget {

  private TextView labelView;
  private TextView errorView;
  /**
   * Holds the value that getValue reports. Only bind sets it, so it stays null until bind runs.
   */
  private String text;

  public TextOnlyWidget(Context context) {
    this(context, null);
  }

  public TextOnlyWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TextOnlyWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflating with attachToRoot set to true places the layout inside this FrameLayout, so the
    // findView lookups below search its children.
    LayoutInflater.from(context).inflate(
        R.layout.adio_form_element_text_only,
        this,
        true
    );
    labelView = (TextView) ViewFinder.findView(this, R.id.tv_text);
    errorView = (TextView) ViewFinder.findView(this, R.id.tv_validation_error_message);
  }

  public static TextOnlyWidget create(
      final Context context,
      final SelectOption selectOption
  ) {
    TextOnlyWidget textOnlyWidget = new TextOnlyWidget(context);
    textOnlyWidget.bind(selectOption);
    return textOnlyWidget;
  }

  public void bind(final SelectOption selectOption) {
    text = selectOption.getValue();
    labelView.setText(selectOption.getText());
  }

  @Override public View getView() {
    return this;
  }

  @Override public FormElement getValue() {
    return new TextValue(text);
  }

  @Override public void showError(final String errorMessage) {
    errorView.setVisibility(VISIBLE);
    errorView.setText(errorMessage);
  }

  /**
   * clear hides the error line but keeps its text, and leaves the displayed label as it is.
   */
  @Override public void clear() {
    errorView.setVisibility(GONE);
  }

  @Override public FormElementFactory getDeserializer() {
    return TextValue.factory();
  }

  @Override public Observable<ValueUpdate> observeValueChanges() {
    // Observers get a stream that completes at once without emitting any items.
    return Observable.empty();
  }

  @Override public void setValue(final FormElement value) {
    TextValue text = ((TextValue) value);
    // A null text leaves the label unchanged.
    if (text.getText() != null) {
      labelView.setText(text.getText());
    }
  }
}
