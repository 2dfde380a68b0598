/*
 * Immutable radio group snapshot built through create.
 */
package com.welvenor.android.adio.forms.view.states;

import java.util.List;

/**
 * One radio group: its label, its options and the selected one, or null.
 */
public class ChoiceGroupState {
  public final String label;
  public final List<ChipState> options;
  public final ChipState selectedOption;

  /**
   * The private constructor leaves create as the only way in. The options list is stored by
   * reference, so later changes to the caller's list show through this state.
   */
  private ChoiceGroupState(String label, List<ChipState> options, ChipState selectedOption) {
    this.label = label;
    this.options = options;
    this.selectedOption = selectedOption;
  }

  public static ChoiceGroupState create(String label, List<ChipState> options,
                                        ChipState selectedOption) {
    return new ChoiceGroupState(label, options, selectedOption);
  }
}
