/*
 * One immutable row of a single select list, built by StateMapper.mapFieldsWithValue from an
 * Option's key and label.
 */
package com.welvenor.android.adio.forms.view.states;

/**
 * One option of a single select: its value, its label and whether it is selected.
 */
public class OptionState {
  public final String value;
  public final String label;
  public final boolean selected;

  public OptionState(String value, String label, boolean selected) {
    this.value = value;
    this.label = label;
    this.selected = selected;
  }
}
