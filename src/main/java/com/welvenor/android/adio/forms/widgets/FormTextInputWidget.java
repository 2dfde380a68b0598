/*
 * Single-line, sentence-capitalised text input for a form row, built on
 * FormElementWidgetTextInput. bind passes the row's constraints, label and a non-blank hint to the
 * base class, and getValue wraps the current input as a TextValue. Each text change the base class
 * reports is re-emitted as a ValueUpdate on a BehaviorSubject. Every update carries a flag saying
 * whether setValue was writing at that moment, so observers can tell typing apart from
 * programmatic updates.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.FormElement.FormElementFactory;
import com.welvenor.android.adio.forms.adapters2.TextValue;
import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;
import com.welvenor.android.adio.utils.StringUtils;

import rx.Observable;

public class FormTextInputWidget
        extends FormElementWidgetTextInput
        implements FormElementWidget {

  /**
   * A BehaviorSubject replays the latest update to each new subscriber, so a late observer of
   * observeValueChanges still sees the current value.
   */
  private rx.subjects.BehaviorSubject<ValueUpdate> changeSubject = rx.subjects.BehaviorSubject.create();

  // true while setValue writes the text from code; sent along with each change event
  private boolean updatingValue;

  public FormTextInputWidget(Context context) {
    this(context, null);
  }

  public FormTextInputWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FormTextInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
  }

  public static FormTextInputWidget create(
          final Context context, final BaseFormRow field
  ) {
    final FormTextInputWidget formTextInputWidget = new FormTextInputWidget(context);
    formTextInputWidget.bind(field);
    return formTextInputWidget;
  }

  public void bind(final BaseFormRow baseFormRow) {
    // Hints that StringUtils.isBlank reports as blank are passed as null instead of as the blank
    // string.
    bindWithHint(
            baseFormRow.getConstraints(),
            baseFormRow.getLabel(),
            !StringUtils.isBlank(baseFormRow.getHint())
                    ? baseFormRow.getHint()
                    : null
    );
  }

  @Override public View getView() {
    return this;
  }

  @Override public FormElement getValue() {
    return new TextValue(getCurrentInput());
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

  @Override public FormElementFactory getDeserializer() {
    return TextValue.factory();
  }

  @Override public Observable<ValueUpdate> observeValueChanges() {
    return changeSubject;
  }

  @Override public void setValue(final FormElement value) {
    // The flag is set before setText so that change events raised during the write carry true. A
    // null text leaves the input untouched but still resets the flag.
    updatingValue = true;
    TextValue textValue = ((TextValue) value);
    if (textValue.getText() != null) {
      setText(textValue.getText());
    }
    updatingValue = false;
  }

}
