/*
 * Placeholder form element that inflates a layout with one message text and shows a
 * caller-supplied message. It takes part in the form contract without producing data: getValue
 * returns null, observeValueChanges completes without emitting, and showError and clear do
 * nothing. setValue may replace the message with stored text.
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
import com.welvenor.android.adio.forms.adapters2.TextValue;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ViewFinder;

import rx.Observable;

/**
 * Shows a custom message for situations when there is no adequate widget
 * available.
 */
public class FallbackWidget extends FrameLayout implements FormElementWidget {
  private TextView messageView;

  public FallbackWidget(Context context) {
    this(context, null);
  }

  public FallbackWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FallbackWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater
        .from(context)
        .inflate(R.layout.adio_form_element_fallback, this, true);
    // Resolved once after inflation; setMessage and setValue both write into this view.
    messageView = (TextView) ViewFinder.findView(this, R.id.tv_message);
  }

  public static FallbackWidget create(Context context, String message) {
    FallbackWidget widget = new FallbackWidget(context);
    widget.setMessage(message);
    return widget;
  }

  public void setMessage(String message) {
    messageView.setText(message);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public FormElement getValue() {
    return null;
  }

  @Override
  public FormElement.FormElementFactory getDeserializer() {
    // TextValue lets a stored value be decoded and passed to setValue, which casts to that type.
    return TextValue.factory();
  }

  @Override
  public Observable<ValueUpdate> observeValueChanges() {
    return Observable.empty();
  }

  @Override
  public void setValue(FormElement element) {
    TextValue value = (TextValue) element;
    // Blank stored text is ignored, so the message given to create stays visible.
    if (!StringUtils.isBlank(value.getText())) {
      messageView.setText(value.getText());
    }
  }

  @Override
  public void showError(String errorText) {

  }

  @Override
  public void clear() {

  }
}
