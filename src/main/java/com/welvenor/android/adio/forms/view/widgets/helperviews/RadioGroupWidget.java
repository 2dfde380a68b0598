/*
 * Renders a labeled single-choice group from a ChoiceGroupState and reports the chosen option
 * value to a listener. Two maps link generated button ids to option values. bind rebuilds the
 * buttons only when the options differ, checks the selected value, and subscribes to checked
 * changes. Each button's text is its label and sub-label joined by two spaces, each part colored
 * by its own span.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.view.states.ChipState;
import com.welvenor.android.adio.forms.view.states.ChoiceGroupState;
import com.welvenor.android.adio.utils.DeviceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioGroupWidget extends FrameLayout {

  @BindView(R.id.tv_label)
  TextView tvLabel;

  @BindView(R.id.radio_group)
  RadioGroup radioGroup;

  /**
   * The subscription reads this field on every change, so a listener set after bind still receives
   * later selections.
   */
  private SelectionChangeListener selectionListener = SelectionChangeListener.DEFAULT_LISTENER;

  /**
   * Kept in step with valueToId: addButtons fills both and clearButtons empties both.
   */
  private final Map<Integer, String> idToValue;
  private final Map<String, Integer> valueToId;

  @BindColor(R.color.adio_radio_button_label)
  int labelColor;

  @BindColor(R.color.adio_radio_button_sub_label)
  int subLabelColor;

  private final ForegroundColorSpan labelSpan;
  private final ForegroundColorSpan subLabelSpan;

  public RadioGroupWidget(Context context) {
    super(context);

    LayoutInflater.from(context).inflate(R.layout.adio_radio_group_widget, this, true);
    ButterKnife.bind(this);

    idToValue = new HashMap<>();
    valueToId = new HashMap<>();
    // Must follow ButterKnife.bind, which fills labelColor and subLabelColor; spans built before
    // it would use 0.
    labelSpan = new ForegroundColorSpan(labelColor);
    subLabelSpan = new ForegroundColorSpan(subLabelColor);
  }

  public void setSelectionChangeListener(SelectionChangeListener selectionListener) {
    this.selectionListener = selectionListener;
  }

  public void bind(ChoiceGroupState state) {
    setupLabel(state.label);

    setupButtons(state);

    // Subscribed after the buttons and selection are set, so its first emission is the state just
    // rendered. After clearCheck the id is -1, which idToValue lacks, so the listener gets null.
    com.jakewharton.rxbinding2.widget.RxRadioGroup.checkedChanges(radioGroup)
        .subscribe((Integer checkedId) -> selectionListener.onSelectionChanged(idToValue.get(checkedId)));
  }

  private void setupLabel(String label) {
    // Sets the text only when it changes, which avoids a needless text update.
    final String currentText = tvLabel.getText().toString();
    if (!currentText.equals(label)) {
      tvLabel.setText(label);

    }
  }

  private void setupButtons(ChoiceGroupState viewState) {
    // Buttons are rebuilt only when the options change; an identical list reuses the existing
    // buttons and maps.
    if (!hasMatchingButtons(viewState)) {
      clearButtons();
      addButtons(viewState.options);
    }

    setupSelectedButton(viewState.selectedOption);
  }

  private void setupSelectedButton(ChipState selection) {
    // A null selection unchecks every button.
    if (selection == null) {
      radioGroup.clearCheck();
    } else {
      // selection.value must be one of the current options; otherwise valueToId returns null and
      // unboxing it throws NullPointerException.
      radioGroup.check(valueToId.get(selection.value));
    }
  }

  private void clearButtons() {
    radioGroup.removeAllViews();
    valueToId.clear();
    idToValue.clear();
  }

  private void addButtons(List<ChipState> options) {
    for (ChipState chipState : options) {
      RadioButton button = createRadioButton(chipState);
      radioGroup.addView(button);

      idToValue.put(button.getId(), chipState.value);
      valueToId.put(chipState.value, button.getId());
    }
  }

  private boolean hasMatchingButtonCount(ChoiceGroupState viewState) {
    return radioGroup.getChildCount() == viewState.options.size();
  }

  /**
   * Compares position by position: same count, same value under each button's id, and same
   * rendered text. Example: options A then B against buttons B then A fail at index 0 and force a
   * rebuild.
   */
  private boolean hasMatchingButtons(ChoiceGroupState viewState) {
    if (!hasMatchingButtonCount(viewState)) {
      return false;
    }
    for (int i = 0; i < viewState.options.size(); i++) {
      ChipState option = viewState.options.get(i);
      RadioButton button = (RadioButton) radioGroup.getChildAt(i);
      // Texts are compared as plain strings, so span objects don't affect the result.
      if (!TextUtils.equals(option.value, idToValue.get(button.getId()))
          || !TextUtils.equals(createLabelText(option).toString(), button.getText().toString())) {
        return false;
      }
    }
    return true;
  }

  private RadioButton createRadioButton(ChipState state) {
    RadioButton radioButton = new RadioButton(getContext());
    radioButton.setId(DeviceUtils.generateViewId());
    radioButton.setText(createLabelText(state));
    setupRadioButtonSpacing(radioButton);
    return radioButton;
  }

  private void setupRadioButtonSpacing(RadioButton button) {
    Resources res = getResources();
    final int verticalSpacing = res.getDimensionPixelSize(
        R.dimen.adio_form_element_radio_button_vertical_spacing);
    int labelSpacing = res.getDimensionPixelSize(
        R.dimen.adio_form_element_radio_button_to_label_spacing);
    // Older platforms place the label padding under the button drawable.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      Drawable buttonDrawable = android.support.v4.widget.CompoundButtonCompat.getButtonDrawable(button);
      if (buttonDrawable != null) {
        labelSpacing += buttonDrawable.getIntrinsicWidth();
      }
    }
    // Keeps the current right padding and applies the same vertical spacing above and below.
    button.setPadding(labelSpacing,
        verticalSpacing, button.getPaddingRight(), verticalSpacing);
  }

  /**
   * Both label and subLabel must be non-null, because their lengths are read. Example: label "Red"
   * and sub-label "12" give "Red  12"; the label span covers 0 to 3, and the sub-label span covers
   * 3 to 7, including the two spaces.
   */
  private CharSequence createLabelText(final ChipState state) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(state.label);
    builder.append("  ");
    builder.append(state.subLabel);

    int lenStart = state.label.length();
    int lenSpace = "  ".length();
    int lenEnd = state.subLabel.length();

    builder.setSpan(labelSpan, 0, lenStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    builder.setSpan(
        subLabelSpan,
        lenStart,
        lenStart + lenSpace + lenEnd,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    );

    return builder;
  }

  public interface SelectionChangeListener {
    void onSelectionChanged(String value);

    /**
     * The default only passes the value to DebugLog.log.
     */
    SelectionChangeListener DEFAULT_LISTENER = DebugLog::log;
  }
}
