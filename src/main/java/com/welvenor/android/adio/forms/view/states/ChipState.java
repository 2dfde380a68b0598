/*
 * Immutable radio option; all three strings are fixed at construction and exposed as public final
 * fields.
 */
package com.welvenor.android.adio.forms.view.states;

/**
 * One radio button: its value, label and the sub-label shown after it.
 */
public class ChipState {
  public final String value;
  public final String label;
  public final String subLabel;

  public ChipState(String value, String label, String subLabel) {
    this.value = value;
    this.label = label;
    this.subLabel = subLabel;
  }
}
