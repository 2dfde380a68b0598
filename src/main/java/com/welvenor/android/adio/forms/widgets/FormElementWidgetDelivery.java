/*
 * Shows two delivery checkboxes, one for delivery being available and one for it being included in
 * the price, and reports their combined state as DeliveryOptions. The two listeners keep a rule
 * between the boxes: included is visible only while available is checked, unchecking available
 * also unchecks included, and checking included checks available. Each change runs the validator,
 * if constraints produced one, and then emits a ValueUpdate on a BehaviorSubject.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.DeliveryOptions;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.field.CheckboxField;
import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.validation.Validator;
import com.welvenor.android.adio.utils.ui.CheckboxWidget;

public class FormElementWidgetDelivery extends FrameLayout implements FormElementWidget {

  @BindView(R.id.cbw_delivery_available) CheckboxWidget cbwDeliveryAvailable;
  @BindView(R.id.cbw_delivery_included) CheckboxWidget cbwDeliveryIncluded;
  @BindView(R.id.tv_validation_error_message) TextView errorTextView;
  @BindView(R.id.ll_root) LinearLayout llRoot;

  private rx.subjects.BehaviorSubject<ValueUpdate> valueSubject = rx.subjects.BehaviorSubject.create();

  private Validator validator;
  /**
   * True only inside setValue; any ValueUpdate emitted during that window carries the flag.
   */
  private boolean settingValue;

  public FormElementWidgetDelivery(Context context) {
    this(context, null, 0);
  }

  public FormElementWidgetDelivery(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater.from(context).inflate(R.layout.adio_form_element_delivery, this, true);
    ButterKnife.bind(this);

    cbwDeliveryAvailable.addListener(availableListener);
    cbwDeliveryIncluded.addListener(includedListener);

    setFocusableInTouchMode(true);
  }

  /**
   * Builds the widget and binds the field in one step; the constructor alone sets up no validator.
   */
  public static FormElementWidgetDelivery create(Context context, CheckboxField field) {
    FormElementWidgetDelivery widget = new FormElementWidgetDelivery(context);
    widget.bindModel(field);
    return widget;
  }

  private void bindModel(CheckboxField textField) {
    setupValidator(textField.getConstraints());

    cbwDeliveryAvailable.setLabel(textField.getLabel());
    // Only the available box takes an initial checked state from the field.
    cbwDeliveryAvailable.setChecked(textField.isFirstCheckboxIsOn());

    cbwDeliveryIncluded.setLabel(textField.getLabelIncludedPrice());
  }

  /**
   * Animates the included box's visibility change within llRoot; for example unchecking available
   * hides included and unchecks it, so the value becomes (false, false).
   */
  private CheckboxWidget.CheckListener availableListener = isChecked -> {
    android.support.transition.TransitionManager.beginDelayedTransition(llRoot);

    cbwDeliveryIncluded.setVisibility(isChecked ? VISIBLE : GONE);

    if (!isChecked) {
      cbwDeliveryIncluded.setChecked(false);
    }

    notifyValueChanged();
  };

  private CheckboxWidget.CheckListener includedListener = isChecked -> {
    ensureAvailableIfIncluded();

    notifyValueChanged();
  };

  /**
   * Keeps the rule that included implies available: checking included while available is off turns
   * available on.
   */
  private void ensureAvailableIfIncluded() {
    if (cbwDeliveryIncluded.isChecked()) {
      cbwDeliveryAvailable.setChecked(true);
    }
  }

  @Override
  public View getView() {
    return FormElementWidgetDelivery.this;
  }

  @Override
  public FormElement getValue() {
    return new DeliveryOptions(cbwDeliveryAvailable.isChecked(), cbwDeliveryIncluded.isChecked());
  }

  @Override
  public FormElement.FormElementFactory getDeserializer() {
    return DeliveryOptions.factory();
  }

  @Override
  public rx.Observable<ValueUpdate> observeValueChanges() {
    return valueSubject;
  }

  /**
   * The value must be a DeliveryOptions or the cast throws ClassCastException; the flag is raised
   * before the boxes change and lowered after.
   */
  @Override
  public void setValue(FormElement value) {
    settingValue = true;

    DeliveryOptions deliveryOptions = (DeliveryOptions) value;

    cbwDeliveryAvailable.setChecked(deliveryOptions.getDelivery());
    cbwDeliveryIncluded.setChecked(deliveryOptions.getIncludedInPrice());

    settingValue = false;
  }

  @Override public void showError(String errorText) {
    errorTextView.setVisibility(VISIBLE);
    errorTextView.setText(errorText);
  }

  @Override
  public void clear() {
    errorTextView.setVisibility(GONE);
  }

  /**
   * Validation runs before the update is emitted, so the error view is already updated when
   * subscribers see the new value.
   */
  private void notifyValueChanged() {
    validate();

    valueSubject.onNext(new ValueUpdate(getValue(), settingValue));
  }

  /**
   * Without a validator this only logs; otherwise only the state with both boxes unchecked is
   * passed to the validator as false.
   */
  public void validate() {
    if (validator == null) {
      timber.log.Timber.d("Validate called but constraints validator was null");
    } else {
      // The combined checkbox state is validated once against the constraints.
      validator.validate(cbwDeliveryAvailable.isChecked() || cbwDeliveryIncluded.isChecked());
    }
  }

  /**
   * Both outcomes go through showError: a valid result passes an empty message, an invalid one the
   * validator's message. Without constraints the validator stays null.
   */
  private void setupValidator(ConstraintMap constraints) {
    if (constraints != null && !constraints.isEmpty()) {
      validator = new Validator(constraints, result -> {
        if (result.isValid()) {
          showError("");
        } else {
          showError(result.getErrorMessage());
        }
      });
    } else {
      timber.log.Timber.d(
          "No constraints (%s) found for form element %s, skipping validator setup.",
          constraints,
          FormElementWidgetDelivery.this
      );
    }
  }
}
