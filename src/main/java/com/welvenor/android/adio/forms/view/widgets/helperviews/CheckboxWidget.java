/*
 * A labeled checkbox that can reveal a text input while it is checked and can show an error
 * message. The constructor inflates and binds the layout, then bind wires RxBinding streams.
 * Checked changes toggle the input's visibility when showTextInput is set, and clicks on the label
 * toggle the box. Callers observe checked and text changes through the exposed observables.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.TextInputWidget;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * A checkbox widget which can enable text input field.
 */
public class CheckboxWidget extends FrameLayout {
  @BindView(R.id.cbw_tv_label) TextView tvLabel;
  @BindView(R.id.cbw_main_checkbox)
  CheckBox checkBox;
  @BindView(R.id.cbw_text_input_widget)
  TextInputWidget textInputWidget;
  @BindView(R.id.cbw_tv_error_message)
  TextView errorTextView;

  private boolean showTextInput;

  private Observable<Boolean> checkedChanges;
  private Observable<String> textChanges;

  /**
   * Gives an empty label, a null hint, no text input, and an unchecked box.
   */
  public static CheckboxWidget create(Context context) {

    return new CheckboxWidget(context, "", null, false, false);
  }

  public static CheckboxWidget create(
      Context context, String label, String hint, boolean showTextInput, boolean checked) {

    return new CheckboxWidget(context, label, hint, showTextInput, checked);
  }

  private CheckboxWidget(Context context, String label, String hint,
                         boolean showTextInput, boolean checked) {
    super(context);
    initViews();
    bind(label, hint, showTextInput, checked);
  }

  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.adio_checkbox_widget, this, true);
    ButterKnife.bind(this);
    setFocusableInTouchMode(true);
  }

  private void bind(String label, String hint, boolean showTextInput, boolean checked) {
    this.showTextInput = showTextInput;

    tvLabel.setText(label);
    textInputWidget.setInputHint(hint);

    // skipInitialValue drops the state emitted when a subscriber attaches, so only real changes
    // reach checkedListener and callers.
    checkedChanges = RxCompoundButton.checkedChanges(checkBox).skipInitialValue();
    checkedChanges.subscribe(checkedListener);
    // Applied after checkedListener is subscribed, so a box that starts checked shows its input.
    setChecked(checked);

    // Like checkedChanges, it skips the current text, so only edits are emitted, each as a String.
    textChanges = RxTextView.textChanges(textInputWidget.getEditText())
        .skipInitialValue()
        .map(Object::toString);

    // Clicking the label flips the box, and that change then flows through checkedChanges like a
    // direct tap.
    RxView.clicks(tvLabel).subscribe(click -> checkBox.toggle());
  }

  public Observable<Boolean> observeChecked() {
    return checkedChanges;
  }

  public Observable<String> observeText() {
    return textChanges;
  }

  public void setLabel(String label) {
    tvLabel.setText(label);
  }

  /**
   * Sets the box only when the value differs. jumpDrawablesToCurrentState skips the check
   * animation, so a change made in code shows at once.
   */
  public void setChecked(boolean checked) {
    if (checkBox.isChecked() != checked) {
      checkBox.setChecked(checked);
      checkBox.jumpDrawablesToCurrentState();
    }
  }

  public boolean isChecked() {
    return checkBox.isChecked();
  }

  /**
   * Returns null whenever the input isn't VISIBLE, for example after the box is unchecked with
   * showTextInput on.
   */
  public String getTextAreaValue() {
    if (textInputWidget.getVisibility() == VISIBLE) {
      return textInputWidget.getCurrentInput();
    } else {
      return null;
    }
  }

  public void showError(String errorMsg) {
    errorTextView.setVisibility(VISIBLE);
    errorTextView.setText(errorMsg);
  }

  public void hideError() {
    errorTextView.setVisibility(GONE);
  }

  /**
   * As a field initializer it is set before the constructor body runs bind. It changes nothing
   * unless showTextInput was true.
   */
  private Consumer<Boolean> checkedListener = new Consumer<Boolean>() {
    @Override
    public void accept(Boolean checked) throws Exception {
      if (showTextInput) {
        textInputWidget.setVisibility(checked ? VISIBLE : GONE);
      }
    }
  };
}
