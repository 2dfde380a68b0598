/*
 * Form control that inflates a checkbox, a clickable label, an optional text input and an error
 * text into itself, then binds them with ButterKnife. One of the setLabel methods must be called
 * to wire it up. That call sets the label and hint, builds a validator when constraints are given,
 * and subscribes to checkbox changes and label clicks. Each later check change reaches call, then
 * dispatchChecked, then notifyListeners. notifyListeners shows or hides the text input in the
 * text-area variant and then informs every registered CheckListener.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.validation.Validator;

import java.util.ArrayList;
import java.util.List;

public class CheckboxWidget extends FrameLayout implements rx.functions.Action1 {

  @BindView(R.id.cbw_main_checkbox)
  CheckBox checkBox;

  @BindView(R.id.cbw_text_input_widget)
  TextInputWidget textInputWidget;

  @BindView(R.id.cbw_tv_label)
  TextView tvLabel;

  @BindView(R.id.cbw_tv_error_message)
  TextView errorTextView;

  /**
   * Set by applyLabel. When true, checking shows textInputWidget and unchecking hides it.
   */
  private boolean textAreaVisible;

  /**
   * Called in registration order on each change. Duplicates are kept, and each registration is
   * called.
   */
  private List<CheckListener> listeners = new ArrayList<>();

  /**
   * Assigned only by setupValidator, and only when it receives non-empty constraints.
   */
  private Validator validator;

  @Override
  public void call(Object checked) {
    dispatchChecked((Boolean) checked);
  }

  public CheckboxWidget(Context context) {
    this(context, null);
  }

  public CheckboxWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CheckboxWidget(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater.from(context).inflate(
        R.layout.adio_checkbox_widget,
        this,
        true
    );

    // Binding must come after inflation, because the bound views exist only once the layout has
    // been attached to this view.
    ButterKnife.bind(this);

    if (Build.VERSION.SDK_INT >= 24) {
      // Render the checkbox in a software layer on API 24 and above.
      checkBox.setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    setFocusableInTouchMode(true);
  }

  public void setLabel(String label) {
    applyLabel(label, null, false, null);
  }

  public void setLabelWithConstraints(String label, ConstraintMap constraints) {
    applyLabel(label, null, false, constraints);
  }

  public void setLabelWithTextArea(String label, String fieldHint, ConstraintMap constraints) {
    applyLabel(label, fieldHint, true, constraints);
  }

  private void applyLabel(
      String label,
      String fieldHint,
      boolean createTextArea,
      ConstraintMap constraints
  ) {
    setupValidator(constraints);
    textAreaVisible = createTextArea;
    tvLabel.setText(label);

    // The label-only variants pass a null hint.
    textInputWidget.setInputHint(fieldHint);

    // skip(1) drops the current state that checkedChanges emits on subscribe, so listeners hear
    // only later changes. Each applyLabel call adds new subscriptions without removing earlier
    // ones, so a second setLabel call makes each change arrive twice.
    com.jakewharton.rxbinding.widget.RxCompoundButton.checkedChanges(checkBox)
        .skip(1)
        .subscribe(this);

    // A tap on the label toggles the checkbox, and that toggle then flows through the
    // checked-changes subscription above.
    com.jakewharton.rxbinding.view.RxView.clicks(tvLabel)
        .subscribe((rx.functions.Action1<Void>) event -> checkBox.toggle());
  }

  public CheckBox getCheckBox() {
    return checkBox;
  }

  public TextView getLabelView() {
    return tvLabel;
  }

  public void setChecked(boolean isChecked) {
    checkBox.setChecked(isChecked);
  }

  public boolean isChecked() {
    return checkBox.isChecked();
  }

  public String getTextAreaValue() {
    // Returns null unless the text input is visible, for example after the text-area variant has
    // been unchecked.
    return textInputWidget.getVisibility() == VISIBLE ? textInputWidget.getCurrentInput() : null;
  }

  public void showError(String message) {
    errorTextView.setVisibility(VISIBLE);
    errorTextView.setText(message);
  }

  public void hideError() {
    errorTextView.setVisibility(GONE);
  }

  public void addListener(CheckListener listener) {
    listeners.add(listener);
  }

  /**
   * Can also be called directly to push a state to listeners without changing the checkbox itself.
   */
  public void dispatchChecked(Boolean checked) {
    notifyListeners(checked);
  }

  protected void notifyListeners(Boolean checked) {
    // Visibility is set only in the text-area variant. Otherwise the input keeps whatever
    // visibility it already has.
    if (textAreaVisible) {
      textInputWidget.setVisibility(checked ? VISIBLE : GONE);
    }

    for (CheckListener listener : listeners) {
      listener.onChecked(checked);
    }
  }

  private void setupValidator(ConstraintMap constraints) {
    // With null or empty constraints, the current validator is left as it is and the call only
    // logs.
    if (constraints != null && !constraints.isEmpty()) {
      // Valid results clear errorTextView's error, and invalid ones pass their message to it.
      validator = new Validator(constraints, constraintResult -> {
        if (constraintResult.isValid()) {
          errorTextView.setError(null);
        } else {
          errorTextView.setError(constraintResult.getErrorMessage());
        }
      });
    } else {
      timber.log.Timber.d("No constraints (%s) found for form element %s, skipping validator setup.", constraints, this);
    }
  }

  public interface CheckListener {
    void onChecked(boolean checked);
  }
}
