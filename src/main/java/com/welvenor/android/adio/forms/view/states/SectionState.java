/*
 * Immutable state for a multiple radio group that keeps its group lists apart. The primary list is
 * always shown, and the secondary list is meant to show when expanded is true. The factory passes
 * all values through as given, so the lists keep whatever order the caller built.
 */
package com.welvenor.android.adio.forms.view.states;

import java.util.List;

/**
 * State of a multiple radio group: the groups shown first, the additional ones and whether those
 * are expanded.
 */
public class SectionState implements ViewState {
  public final String title;
  public final List<ChoiceGroupState> primaryItems;
  public final List<ChoiceGroupState> secondaryItems;
  public final boolean expanded;

  private SectionState(String title, List<ChoiceGroupState> primaryItems,
                       List<ChoiceGroupState> secondaryItems, boolean expanded) {
    this.title = title;
    this.primaryItems = primaryItems;
    this.secondaryItems = secondaryItems;
    this.expanded = expanded;
  }

  /**
   * Neither list is copied, so later changes to the caller's lists show up in this state.
   */
  public static SectionState create(String title, List<ChoiceGroupState> primaryItems,
                                    List<ChoiceGroupState> secondaryItems, boolean expanded) {
    return new SectionState(title, primaryItems, secondaryItems, expanded);
  }
}
