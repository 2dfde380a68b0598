/*
 * Lists existing phone numbers with a checkbox each and writes checkbox taps straight into each
 * PhoneNumber's selected flag. After every tap it asks the dialog listener whether the current
 * selection is valid: if it is, all rows stay enabled; otherwise only rows that are already
 * selected stay enabled. The per-row disabled state lives in a parallel list rebuilt from choices
 * and applied on bind. The choices list is shared with the caller, so selections made here are
 * visible there.
 */
package com.welvenor.android.adio.forms.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.PhoneNumber;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.utils.ViewFinder;
import com.welvenor.android.adio.utils.ui.PhoneNumberChoiceDialog;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberChoiceAdapter extends RecyclerView.Adapter {
  private final List<JsonResource<PhoneNumber>> choices;
  private final PhoneNumberChoiceDialog.PhoneNumberChoiceListener selectionMode;
  private final Context context;
  // per row: true when the row is disabled
  private List<Boolean> checkedStates = new ArrayList<>();

  public PhoneNumberChoiceAdapter(Context context,
                                  List<JsonResource<PhoneNumber>> choices,
                                  PhoneNumberChoiceDialog.PhoneNumberChoiceListener selectionMode) {
    this.choices = choices;
    this.context = context;
    this.selectionMode = selectionMode;
    // Fills checkedStates before the first bind, so bindChoiceViewHolder finds a state for each
    // row.
    refreshStates();
  }

  // Adapter callback; delegates to the typed method below
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createChoiceViewHolder(parent, viewType);
  }

  public ChoiceViewHolder createChoiceViewHolder(ViewGroup parent, int viewType) {
    return new ChoiceViewHolder(
        LayoutInflater.from(context).inflate(R.layout.adio_phone_number_choice_list_item, parent, false)
    );
  }

  // Adapter callback; delegates to the typed method below
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindChoiceViewHolder((ChoiceViewHolder) holder, position);
  }

  public void bindChoiceViewHolder(ChoiceViewHolder holder, int position) {
    final JsonResource<PhoneNumber> choice = choices.get(position);
    if (checkedStates.size() >= position) {
      final boolean isCheckedAndEnabled = checkedStates.get(position);
      holder.checkBox.setEnabled(!isCheckedAndEnabled);
      holder.titleView.setEnabled(!isCheckedAndEnabled);
    }
    holder.checkBox.setChecked(isSelected(choice));
    // The title reads "+country area number": country code 1, area code 555 and number 0100 give
    // "+1 555 0100"; a null part shows as the text "null" through string concatenation.
    holder.titleView.setText("+" + choice.getAttributes().getCountryCode() + " " + choice.getAttributes().getAreaCode() + " " + choice.getAttributes().getNumber());
  }

  @Override
  public int getItemCount() {
    return choices.size();
  }

  public List<JsonResource<PhoneNumber>> getSelectedChoices() {
    // Builds a new list holding the same wrapper objects, in list order, so changing their
    // attributes changes the adapter's data.
    List<JsonResource<PhoneNumber>> selected = new ArrayList<>();
    for (JsonResource<PhoneNumber> choice : choices) {
      if (choice.getAttributes().isSelected()) selected.add(choice);
    }
    return selected;
  }

  private boolean isSelected(JsonResource<PhoneNumber> choice) {
    return choice.getAttributes().isSelected();
  }

  private void updateDisabledStates() {
    checkedStates.clear();
    for (JsonResource<PhoneNumber> choice : choices) {
      // A row is disabled exactly when it is not selected: selections [true, false, true] give
      // states [false, true, false], leaving only rows 0 and 2 usable.
      checkedStates.add(!isSelected(choice));
    }
    notifyDataSetChanged();
  }

  private void resetDisabledStates() {
    checkedStates.clear();
    for (int i = 0; i < choices.size(); i++) {
      checkedStates.add(false);
    }
    notifyDataSetChanged();
  }

  private void refreshStates() {
    // Both branches end with notifyDataSetChanged, so every visible row is rebound with the new
    // states.
    if (selectionMode.hasValidSelection()) {
      resetDisabledStates();
    } else {
      updateDisabledStates();
    }
  }

  final class ChoiceViewHolder extends RecyclerView.ViewHolder {
    CheckBox checkBox;
    TextView titleView;

    public ChoiceViewHolder(View view) {
      super(view);
      this.checkBox = (CheckBox) ViewFinder.findView(view, R.id.cb_selected);
      this.titleView = (TextView) ViewFinder.findView(view, R.id.tv_title);
      checkBox.setOnClickListener(v -> onCheckedChanged(checkBox.isChecked()));
    }

    public void onCheckedChanged(Boolean isChecked) {
      // The model is updated before refreshStates because both rebuilds read the selected flags
      // from choices.
      choices.get(getAdapterPosition()).getAttributes().setSelected(isChecked);
      refreshStates();
    }
  }
}
