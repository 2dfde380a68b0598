/*
 * Immutable state for a range select, built only through three factories. create gives the content
 * layout with real values. createEmpty and createError give the progress and error layouts, with
 * null texts and selections and an empty option list. Widgets read itemState first to choose a
 * layout, and read the other fields only for content.
 */
package com.welvenor.android.adio.forms.view.states;

import com.welvenor.android.adio.forms.model.choice.Option;

import java.util.Collections;
import java.util.List;

/**
 * State of a range select: which layout shows (itemState), the dialog title, the labels of both
 * ends, the options and the selected index of each end, or null.
 */
public class ListingScreenState implements ViewState {
  public final String key;
  public final String title;
  public final String leftLabel;
  public final String rightLabel;
  public final List<Option> options;
  /**
   * Indices into options, boxed so null can mean that an end is unset. For example, with options
   * 100, 200 and 300, a left value of 0 and a right value of null mean "from 100" with no upper
   * end.
   */
  public final Integer leftSelection;
  public final Integer rightSelection;
  public final ItemState itemState;

  private ListingScreenState(String key, String title, String leftLabel, String rightLabel,
                             List<Option> options, Integer leftSelection,
                             Integer rightSelection, ItemState itemState) {
    this.key = key;
    this.title = title;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.options = options;
    this.leftSelection = leftSelection;
    this.rightSelection = rightSelection;
    this.itemState = itemState;
  }

  public static ListingScreenState create(String key, String title, String leftLabel,
                                          String rightLabel, List<Option> options,
                                          Integer leftSelection, Integer rightSelection) {
    return new ListingScreenState(key, title, leftLabel, rightLabel, options, leftSelection,
        rightSelection, new ItemState.ContentState());
  }

  /**
   * The options list is an immutable empty list rather than null, so code that iterates it needs
   * no null check.
   */
  public static ListingScreenState createEmpty() {
    return new ListingScreenState(null, null, null, null, Collections.<Option>emptyList(), null,
        null, new ItemState.EmptyState());
  }

  public static ListingScreenState createError() {
    return new ListingScreenState(null, null, null, null, Collections.<Option>emptyList(), null,
        null, new ItemState.ErrorState());
  }
}
