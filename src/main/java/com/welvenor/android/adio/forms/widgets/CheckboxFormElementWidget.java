/*
 * Wraps a CheckboxWidget as a form element whose value is a ChoiceValue built from the element id,
 * the checked state and the text area. A static create binds the id and either a TextElement
 * (label and constraints) or a PlaceholderField (label, placeholder text area and constraints).
 * Each notifyListeners call from the superclass is forwarded to a BehaviorSubject as a
 * ValueUpdate. That update is flagged true when it happens while setValue runs, so observers can
 * tell restored values from user changes.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.field.PlaceholderField;
import com.welvenor.android.adio.forms.filter.fields.TextElement;
import com.welvenor.android.adio.forms.adapters2.ChoiceValue;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.utils.ui.CheckboxWidget;

import rx.Observable;

public class CheckboxFormElementWidget
    extends CheckboxWidget
    implements FormElementWidget {
  /**
   * Set only in bind and copied into each ChoiceValue from getValue, so a widget built with the
   * constructors alone reports a null id.
   */
  private String elementId;
  private boolean settingValue;
  /**
   * A BehaviorSubject replays the latest update to each new subscriber; nothing is emitted until
   * the first notifyListeners call.
   */
  private rx.subjects.BehaviorSubject<ValueUpdate> valueSubject = rx.subjects.BehaviorSubject.create();

  public CheckboxFormElementWidget(Context context) {
    this(context, null);
  }

  public CheckboxFormElementWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CheckboxFormElementWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static CheckboxFormElementWidget create(Context context, String elementId, TextElement checkboxTextField) {
    CheckboxFormElementWidget widget = new CheckboxFormElementWidget(context);
    widget.bind(elementId, checkboxTextField);
    return widget;
  }

  public static CheckboxFormElementWidget create(Context context, String elementId, PlaceholderField placeholderField) {
    CheckboxFormElementWidget widget = new CheckboxFormElementWidget(context);
    widget.bind(elementId, placeholderField);
    return widget;
  }

  private void bind(String elementId, TextElement checkboxTextField) {
    this.elementId = elementId;
    setLabelWithConstraints(checkboxTextField.getLabel(), checkboxTextField.getConstraints());
  }

  private void bind(String elementId, PlaceholderField placeholderField) {
    this.elementId = elementId;
    setLabelWithTextArea(placeholderField.getLabel(), placeholderField.getPlaceholder(), placeholderField.getConstraints());
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public FormElement getValue() {
    return new ChoiceValue(elementId, getCheckBox().isChecked(), getTextAreaValue());
  }

  @Override
  public FormElement.FormElementFactory getDeserializer() {
    return ChoiceValue.factory();
  }

  @Override
  public Observable<ValueUpdate> observeValueChanges() {
    return valueSubject;
  }

  @Override
  public void setValue(FormElement element) {
    // Raised before setChecked so any notifyListeners it triggers synchronously carries the
    // setValue flag; reset afterwards so later user taps report false.
    settingValue = true;
    ChoiceValue value = (ChoiceValue) element;
    // The checked state is set only when the choice and its attributes exist. The text area is not
    // restored.
    if (value.getChoice() != null && value.getChoice().getAttributes() != null) {
      getCheckBox().setChecked(value.getChoice().getAttributes().isSelected());
    }
    settingValue = false;
  }

  @Override
  public void showError(String errorText) {
    super.showError(errorText);
  }

  @Override
  public void clear() {
    super.hideError();
  }

  @Override
  protected void notifyListeners(Boolean checked) {
    super.notifyListeners(checked);
    // getValue is read after the superclass has handled the change, so the update carries the
    // current checked state and text.
    valueSubject.onNext(new ValueUpdate(getValue(), settingValue));
  }
}
