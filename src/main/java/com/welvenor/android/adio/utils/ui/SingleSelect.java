/*
 * A form field that lets the user pick one entry from a list of JSON resources through a
 * ChoicePickerDialog and shows the picked label in a read-only edit text. Callers run setup or
 * setupWithChoices first; setChoices then applies any choice flagged selected and wires the
 * field's click to the dialog. Picking stores the choice's id in selectedValue, swaps the
 * right-hand arrow for a clear icon, validates and reports the index to the SelectionListener. The
 * clear icon undoes the selection and restores the arrow, and a view animator switches among
 * input, progress and error layouts.
 */
package com.welvenor.android.adio.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.validation.Validator;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.utils.DrawableTinter;
import com.welvenor.android.adio.utils.ui.choicepicker.ChoicePickerDialog;

import java.util.List;

public class SingleSelect
    extends FrameLayout
    implements ChoicePickerDialog.ChoicePickerListener {

  /** The underlying edit text showing the selected value. */
  @BindView(R.id.et_selected_value) IconEditText etSelectedValue;
  /** TextInputLayout wrapper for the editText. */
  @BindView(R.id.text_input_layout) TextInputLayout textInputLayout;
  /*
    Switches between the text input layout, the progress layout
    and the error layout.
  */
  @BindView(R.id.view_animator) BetterViewAnimator viewAnimator;

  /**
   * selectedValue holds the chosen resource's id or null; lookups call getId().equals on each
   * choice, so every id must be non-null.
   */
  private List<JsonResource<FormElement>> choices;
  private String selectedValue;
  private String label;
  private String pickerTitle;

  private Validator validator;
  private SelectionListener listener;
  private OnClearListener clearListener;

  /**
   * Tapping the clear icon drops the selection, restores the drop-down arrow, revalidates (an
   * empty field may now fail) and then tells clearListener.
   */
  private IconEditText.DrawableClickListener clearIconListener =
      new IconEditText.DrawableClickListener() {
        @Override public void onRightDrawableClick() {
          selectedValue = null;

          etSelectedValue.setText("");
          clear();
          validate();

          if (clearListener != null) {
            clearListener.onClear();
          }
        }
      };
  /**
   * The arrow forwards to the edit text's click listener, so once setChoices has attached one it
   * opens the same picker as tapping the field.
   */
  private IconEditText.DrawableClickListener dropDownListener =
      new IconEditText.DrawableClickListener() {
        @Override public void onRightDrawableClick() {
          etSelectedValue.performClick();
        }
      };

  public interface OnClearListener {
    void onClear();
  }

  public interface SelectionListener {
    /**
     * Called on selecting an item from the single select.
     * @param selectedIndex Position of the item in the single selects item list.
     */
    void onItemSelected(int selectedIndex);
  }

  public SingleSelect(final Context context) {
    super(context);
    init(context);
  }

  public SingleSelect(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SingleSelect(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(final Context context) {
    LayoutInflater.from(context).inflate(R.layout.adio_single_select_widget, this, true);
    ButterKnife.bind(this);

    setFocusableInTouchMode(true);
  }

  /**
   * Setup single select with all the choices immediately.
   * @param label Name of the component.
   * @param pickerTitle - Title shown in the dialog when selecting value from list.
   * @param choices - list of {@link FormElement}s from which to select.
   */
  public void setupWithChoices(final String label, final String pickerTitle,
      final List<JsonResource<FormElement>> choices) {
    // Passing null constraints means this path creates no validator.
    setup(label, pickerTitle, null);
    setChoices(choices);
  }

  /**
   * Setup single select components without the choices yet, {@link #setChoices(List)}
   * should be called afterwards.
   */
  public void setup(final String label, final String pickerTitle, final ConstraintMap constraints) {
    setupValidator(constraints);
    this.label = label;
    this.pickerTitle = pickerTitle;
    textInputLayout.setHint(label);

    // Resets the right icon to the drop-down arrow; TYPE_NULL keeps the keyboard away so the value
    // changes only through the picker.
    clear();
    etSelectedValue.setInputType(InputType.TYPE_NULL);
  }

  public void setChoices(List<JsonResource<FormElement>> choices) {
    this.choices = choices;

    // With a null or empty list no click listener is attached, so the field opens no picker; the
    // displayed child still switches to the input layout below.
    if (this.choices != null && this.choices.size() > 0) {
      JsonResource<FormElement> value = getPreselectedChoice();
      selectedValue = value == null ? null : value.getId();
      if (value != null) {
        selectChoice(value);
      }

      // The dialog is built on each click and reads selectedValue at that moment, so it receives
      // the current selection.
      etSelectedValue.setOnClickListener(
          view -> new ChoicePickerDialog(getContext(), this.choices,
              selectedValue, pickerTitle, getContext().getString(
              R.string.adio_select_picker_dialog_close_btn_text), this).show());
    }

    viewAnimator.setDisplayedChildId(R.id.text_input_layout);
  }

  public void setListener(SelectionListener listener) {
    this.listener = listener;
  }

  public void setClearListener(OnClearListener clearListener) {
    this.clearListener = clearListener;
  }

  /**
   * Unlike the clear icon, this neither revalidates nor notifies clearListener.
   */
  public void clearSelection() {
    selectedValue = null;
    etSelectedValue.setText(null);
    clear();
  }

  public void setHint(String hint) {
    textInputLayout.setHint(hint);
  }

  /**
   * Matches by id against the current list and selects the list's own instance; expects setChoices
   * to have run, and a choice with no match leaves the selection unchanged.
   */
  public void setSelectedChoice(JsonResource<FormElement> choice) {
    for (JsonResource<FormElement> candidate : choices) {
      if (candidate.getId().equals(choice.getId())) {
        selectChoice(candidate);
      }
    }
  }

  /**
   * position indexes the current choices list; an out-of-range value throws from List.get.
   */
  public void setSelectedChoiceByIndex(final int position) {
    selectChoice(choices.get(position));
  }

  private void selectChoice(JsonResource<FormElement> choice) {
    selectedValue = choice.getId();
    etSelectedValue.setText((choice.getAttributes()).getLabel());

    observeValueChanges();
  }

  /**
   * selectChoice runs with the dialog's instance, then setSelectedChoice again with the list's
   * instance of the same id; the dialog is dismissed before validating and notifying the listener.
   */
  @Override public void onChoicePicked(Dialog closeDialog, JsonResource<FormElement> picked) {
    selectChoice(picked);
    setSelectedChoice(picked);
    closeDialog.dismiss();

    validate();

    if (listener != null) {
      listener.onItemSelected(getSelectedItemPosition());
    }
  }

  public void showError2(String error) {
    textInputLayout.setError(error);
  }

  public void clearError() {
    textInputLayout.setError("");
  }

  public void showProgress() {
    viewAnimator.setDisplayedChildId(R.id.ss_progress_layout);
  }

  public void showErrorLayout() {
    viewAnimator.setDisplayedChildId(R.id.fl_error_layout);
  }

  private void clear() {
    etSelectedValue.setRightDrawable(R.drawable.adio_arrow_drop_down_black);
    etSelectedValue.setRightDrawableClickListener(dropDownListener);
  }

  /**
   * Shows a tinted clear icon while a value is selected and routes its clicks to
   * clearIconListener.
   */
  private void observeValueChanges() {
    etSelectedValue.setRightDrawable(
        DrawableTinter.getTintedDrawable(getContext(),
            R.drawable.adio_icn_clear_text, R.color.adio_clear_icn_tint));
    etSelectedValue.setRightDrawableClickListener(clearIconListener);
  }

  public JsonResource<FormElement> getSelectedChoice() {
    for (JsonResource<FormElement> candidate : choices) {
      if (candidate.getId().equals(selectedValue)) {
        return candidate;
      }
    }

    return null;
  }

  /**
   * Returns -1 when nothing matches, including when selectedValue is null; with ids a, b, c and b
   * selected it returns 1.
   */
  public int getSelectedItemPosition() {
    int selectedPosition = -1;
    for (int i = 0; i < choices.size(); i++) {
      if (choices.get(i).getId().equals(selectedValue)) {
        selectedPosition = i;
        break;
      }
    }
    return selectedPosition;
  }

  /**
   * The first choice whose attributes are flagged selected wins; null if none is.
   */
  private JsonResource<FormElement> getPreselectedChoice() {
    for (JsonResource<FormElement> choice : choices) {
      if (choice.getAttributes().isSelected()) {
        return choice;
      }
    }
    return null;
  }

  public String getLabel() {
    return label;
  }

  /**
   * Passes the selected choice's label, or null when none, to the validator; without constraints
   * this only logs.
   */
  public void validate() {
    if (validator == null) {
      timber.log.Timber.d("Validate called but constraints validator was null");
      return;
    }
    validator.validate(
        getSelectedChoice() == null ? null : getSelectedChoice().getAttributes().getLabel());
  }

  private void setupValidator(ConstraintMap constraints) {
    if (constraints == null || constraints.isEmpty()) {
      timber.log.Timber.d("No constraints (%s) found for form element %s, skipping validator setup.",
          constraints, this);
      return;
    }

    // The validator reports through this callback: a valid result clears the layout's error with
    // an empty string, otherwise its message is shown.
    validator = new Validator(constraints, result -> {
      if (result.isValid()) {
        textInputLayout.setError("");
      } else {
        textInputLayout.setError(result.getErrorMessage());
      }
    });
  }
}
