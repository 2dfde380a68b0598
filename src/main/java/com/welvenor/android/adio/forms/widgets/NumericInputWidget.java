/*
 * Number-only form input for a HeaderField2. inflateLayout switches the base EditText to numeric
 * input, bind applies the constraints, label and an optional hint, and getValue wraps the current
 * text as an IntegerValue. setValue writes an IntegerValue back as its decimal string while a flag
 * marks the write as programmatic. Each text change is re-emitted with that flag as a ValueUpdate
 * on a BehaviorSubject.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.text.InputType;
import android.view.View;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.FormElement.FormElementFactory;
import com.welvenor.android.adio.forms.adapters2.IntegerValue;
import com.welvenor.android.adio.forms.field.HeaderField2;

import rx.Observable;

public class NumericInputWidget
        extends FormElementWidgetTextInput
        implements FormElementWidget {

  private rx.subjects.BehaviorSubject<ValueUpdate> changeSubject = rx.subjects.BehaviorSubject.create();

  // true while setValue writes the text from code; sent along with each change event
  private boolean updatingValue;

  public static NumericInputWidget create(
          final Context context, final HeaderField2 field
  ) {
    NumericInputWidget formNumericInputWidget = new NumericInputWidget(context);
    formNumericInputWidget.bind(field);
    return formNumericInputWidget;
  }

  public NumericInputWidget(final Context context) {
    super(context);
  }

  /**
   * The numeric input type is applied in the inflation hook, right after the base class has built
   * its layout, instead of in the constructor.
   */
  @Override protected void inflateLayout(final Context context) {
    super.inflateLayout(context);
    getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
  }

  public void bind(final HeaderField2 field) {
    bindWithHint(
            field.getConstraints(),
            field.getLabel(),
            field.hasHint() ? field.getHint() : null
    );
  }

  @Override public View getView() {
    return this;
  }

  @Override public FormElement getValue() {
    // The raw input string is passed to IntegerValue as is; any conversion to a number happens
    // there.
    return new IntegerValue(getCurrentInput());
  }

  @Override public FormElementFactory getDeserializer() {
    return IntegerValue.factory();
  }

  @Override public Observable<ValueUpdate> observeValueChanges() {
    return changeSubject;
  }

  @Override public void setValue(final FormElement value) {
    updatingValue = true;
    final IntegerValue integerValue = (IntegerValue) value;
    // A null value leaves the text as it was; a value of 42, for example, is written as "42".
    if (integerValue.getValue() != null) {
      setText(integerValue.getValue().toString());
    }
    updatingValue = false;
  }

  @Override public void showError(final String errorMessage) {
    super.showError(errorMessage);
  }

  @Override public void clear() {
    clearError();
  }

  @Override
  protected void onTextChangeEvent(final TextViewTextChangeEvent event) {
    super.onTextChangeEvent(event);
    changeSubject.onNext(new ValueUpdate(getValue(), updatingValue));
  }
}
