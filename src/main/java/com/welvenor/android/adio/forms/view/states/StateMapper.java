/*
 * Static, stateless converters from model options to the state objects that widgets render. Each
 * list method walks its input once and builds a new ArrayList in the same order, one output per
 * input. The private constructor keeps the class from being instantiated.
 */
package com.welvenor.android.adio.forms.view.states;

import com.welvenor.android.adio.forms.model.choice.InputOption;
import com.welvenor.android.adio.forms.model.choice.Option;
import com.welvenor.android.adio.forms.model.choice.SelectOption;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps field options to the states the widgets render, keeping their order.
 */
public final class StateMapper {

  private StateMapper() {
  }

  /**
   * Copies key, label, text and multiline from the input option. The checked flag comes from the
   * caller, not from the option.
   */
  public static ExtendedOptionState mapField(InputOption option, boolean checked) {
    return new ExtendedOptionState(option.key, option.label, option.text, option.multiline,
        checked);
  }

  /**
   * Same as mapFieldsWithValue with a null key, so every row comes out unselected.
   */
  public static List<OptionState> mapFields(List<Option> options) {
    return mapFieldsWithValue(options, null);
  }

  /**
   * The option whose key equals selectedKey is marked selected; a null key selects none.
   */
  public static List<OptionState> mapFieldsWithValue(List<Option> options, String selectedKey) {
    final List<OptionState> states = new ArrayList<>();
    for (Option option : options) {
      // Selection is decided per row, so options sharing the selected key are all marked. For
      // example, keys a, b and c with selectedKey "b" give false, true, false.
      states.add(new OptionState(option.key, option.label, option.key.equals(selectedKey)));
    }
    return states;
  }

  public static List<HierarchyOption> mapHierarchy(List<SelectOption> options) {
    final List<HierarchyOption> hierarchyOptions = new ArrayList<>();
    for (SelectOption option : options) {
      // Uses the three-argument HierarchyOption constructor. The results therefore have a null
      // type, leaf false and no map position, and keep each option's own selected flag.
      hierarchyOptions.add(new HierarchyOption(option.key, option.label, option.selected));
    }
    return hierarchyOptions;
  }
}
