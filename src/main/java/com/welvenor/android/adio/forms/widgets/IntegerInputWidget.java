/*
 * Numeric text input form element that reads and writes an IntegerValue. The constructor switches
 * the field to numeric input, and bind passes the SeparatorField2's constraints, hint and optional
 * suffix to bindWithHint. Text change events from the superclass are re-emitted on a
 * BehaviorSubject as ValueUpdates, flagged while setValue is writing.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.text.InputType;
import android.view.View;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.field.SeparatorField2;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.IntegerValue;

import rx.Observable;

public class IntegerInputWidget
    extends FormElementWidgetTextInput
    implements FormElementWidget {
  private boolean settingValue;

  public static IntegerInputWidget create(Context context, SeparatorField2 textField) {
    IntegerInputWidget wrapper = new IntegerInputWidget(context);
    wrapper.bind(textField);
    return wrapper;
  }

  private rx.subjects.BehaviorSubject<ValueUpdate> valueSubject = rx.subjects.BehaviorSubject.create();

  public IntegerInputWidget(Context context) {
    super(context);
    configureInput();
  }

  private void configureInput() {
    // TYPE_CLASS_NUMBER without signed or decimal flags gives a digits-only keyboard.
    getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
  }

  public void bind(SeparatorField2 textField) {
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
    // The raw input string is passed to IntegerValue as is, so any conversion is left to that
    // type.
    return new IntegerValue(getCurrentInput());
  }

  @Override
  public FormElement.FormElementFactory getDeserializer() {
    return IntegerValue.factory();
  }

  @Override
  public Observable<ValueUpdate> observeValueChanges() {
    return valueSubject;
  }

  @Override
  public void setValue(FormElement element) {
    settingValue = true;
    IntegerValue value = (IntegerValue) element;
    // A null value leaves the current text untouched rather than clearing it.
    if (value.getValue() != null) {
      setText(value.getValue().toString());
    }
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
    // Emitted after the superclass handles the event; the flag is true only when the event arrives
    // while setText inside setValue is running.
    valueSubject.onNext(new ValueUpdate(getValue(), settingValue));
  }
}
