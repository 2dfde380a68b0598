/*
 * Multiline free-text input for a TextAreaField. The constructor turns the base EditText into a
 * multi-line, sentence-capitalised field, and bind applies the constraints and label, then caps
 * the visible lines at the field's rows when they are set. Text changes from the base class go out
 * as ValueUpdate events on a BehaviorSubject. Each event is tagged with whether the string
 * overload of setValue was writing at the time. The FormElement overload of setValue delegates to
 * that string overload, which owns the flag.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.FormElement.FormElementFactory;
import com.welvenor.android.adio.forms.adapters2.TextValue;
import com.welvenor.android.adio.forms.field.TextAreaField;

import rx.Observable;

/**
 * Widget for multiline free text inside a Form.
 * <p>
 * The number of visible lines is limited by the field's rows, when set.
 *
 * @see TextAreaField
 */
public class MultilineTextWidget
    extends FormElementWidgetTextInput
    implements FormElementWidget {

  private rx.subjects.BehaviorSubject<ValueUpdate> changeSubject = rx.subjects.BehaviorSubject.create();

  // true while setValue writes the text from code; sent along with each change event
  private boolean updatingValue;

  public static MultilineTextWidget create(
      final Context context, final TextAreaField field
  ) {
    MultilineTextWidget formMultilineTextWidget = new MultilineTextWidget(context);
    formMultilineTextWidget.bind(field);
    return formMultilineTextWidget;
  }

  public MultilineTextWidget(Context context) {
    super(context);
    configureEditText();
  }

  private void configureEditText() {
    EditText editText = getEditText();
    // Line breaks are allowed both here and by the multi-line flag in the input type below.
    editText.setSingleLine(false);
    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
  }

  public void bind(final TextAreaField textAreaField) {
    // The constraints come first, then the label, shown as the input hint.
    bindWithoutHint(
        textAreaField.getConstraints(),
        textAreaField.getLabel()
    );

    Integer rows = textAreaField.getRows();
    // Without rows the EditText keeps its default line limit. With rows of 4, for example, the
    // view is at most 4 lines tall and longer text has to be scrolled.
    if (rows != null) {
      getEditText().setMaxLines(rows);
    }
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
    TextValue textValue = ((TextValue) value);
    // A null text is ignored, so the current input stays and the flag is never raised.
    if (textValue.getText() != null) {
      setValue(textValue.getText());
    }
  }

  public void setValue(final String value) {
    // The flag brackets setText so that change events raised during the write are marked as
    // programmatic rather than typed.
    updatingValue = true;
    setText(value);
    updatingValue = false;
  }
}
