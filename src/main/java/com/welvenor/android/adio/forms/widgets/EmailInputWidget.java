/*
 * Text input form element for email addresses that reads and writes a TextValue. Construction sets
 * an email keyboard, and bind applies the SpacerField's constraints, hint and optional suffix
 * through bindWithHint. Each text change event from the superclass is re-emitted on a
 * BehaviorSubject as a ValueUpdate, flagged while setValue is writing text.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.field.SpacerField;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.TextValue;

import rx.Observable;

public class EmailInputWidget
    extends FormElementWidgetTextInput
    implements FormElementWidget {
  private boolean settingValue;
  private rx.subjects.BehaviorSubject<ValueUpdate> valueSubject = rx.subjects.BehaviorSubject.create();

  public static EmailInputWidget create(Context context, SpacerField textField) {
    EmailInputWidget wrapper = new EmailInputWidget(context);
    wrapper.bind(textField);
    return wrapper;
  }

  public EmailInputWidget(Context context) {
    this(context, null);
  }

  public EmailInputWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmailInputWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Combines the text class with the email variation so the soft keyboard offers email keys;
    // every constructor path gets it because the two shorter ones delegate here.
    getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
  }

  public void bind(SpacerField textField) {
    // Stays null unless hasSuffix is true, so bindWithHint receives no suffix for fields without
    // one.
    String suffix = null;
    if (textField.hasSuffix()) {
      suffix = textField.getSuffix();
    }
    bindWithHint(textField.getConstraints(), textField.getHint(), suffix);
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public FormElement getValue() {
    return new TextValue(getCurrentInput());
  }

  @Override
  public void setValue(FormElement element) {
    // True only during setText, so a change event delivered synchronously from it is marked as
    // coming from setValue.
    settingValue = true;
    TextValue value = (TextValue) element;
    setText(value.getText());
    settingValue = false;
  }

  @Override
  public void showError(String errorText) {
    super.showError(errorText);
  }

  @Override
  public void clear() {
    clearError();
  }

  @Override
  protected void onTextChangeEvent(TextViewTextChangeEvent event) {
    super.onTextChangeEvent(event);
    valueSubject.onNext(new ValueUpdate(getValue(), settingValue));
  }

  @Override
  public FormElement.FormElementFactory getDeserializer() {
    return TextValue.factory();
  }

  @Override
  public Observable<ValueUpdate> observeValueChanges() {
    return valueSubject;
  }
}
