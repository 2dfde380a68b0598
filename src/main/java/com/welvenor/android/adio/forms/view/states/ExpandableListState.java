/*
 * Immutable state with three modes, one per factory; the private constructor always sets tag to
 * ValidationState.none().
 */
package com.welvenor.android.adio.forms.view.states;

import java.util.List;

/**
 * State of a checkbox list: collapsed shows the progress, loading the error with retry, and
 * otherwise the title and items are shown with no validation error.
 */
public class ExpandableListState implements ViewState {
  public final String title;
  public final boolean collapsed;
  public final boolean loading;
  public final List<ExtendedOptionState> items;
  public final ValidationState tag;

  private ExpandableListState(String title, boolean collapsed, boolean loading,
                              List<ExtendedOptionState> items) {
    this.title = title;
    this.collapsed = collapsed;
    this.loading = loading;
    this.items = items;
    this.tag = ValidationState.none();
  }

  /**
   * Collapsed means collapsed is true and loading false, with items null.
   */
  public static ExpandableListState createCollapsed(String title) {
    return new ExpandableListState(title, true, false, null);
  }

  /**
   * Loading means loading is true and collapsed false, again with items null, so a view must check
   * both flags before reading items.
   */
  public static ExpandableListState createLoading(String title) {
    return new ExpandableListState(title, false, true, null);
  }

  /**
   * Both flags are false, and items is the list as passed, stored by reference.
   */
  public static ExpandableListState createWithItems(String title,
                                                    List<ExtendedOptionState> items) {
    return new ExpandableListState(title, false, false, items);
  }
}
