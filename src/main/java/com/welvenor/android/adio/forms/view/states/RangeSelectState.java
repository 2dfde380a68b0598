/*
 * Immutable holder of what a range selector shows: a title, two hints, a description, the option
 * list and two selected positions. The constructor is private, so the static factory create is the
 * only way to build one, and it passes each argument through unchanged.
 */
package com.welvenor.android.adio.forms.view.states;

import com.welvenor.android.adio.forms.model.choice.Option;

import java.util.List;

public class RangeSelectState implements ViewState {
  public final String title;
  public final String leftHint;
  public final String rightHint;
  public final String description;
  /**
   * Stores the caller's list itself, so later changes to that list show through this state.
   */
  public final List<Option> options;
  /**
   * Boxed so either side can be null; nothing here checks that an index lies within options.
   */
  public final Integer leftIndex;
  public final Integer rightIndex;

  private RangeSelectState(String title,
                           String leftHint,
                           String rightHint,
                           String description,
                           List<Option> options,
                           Integer leftIndex,
                           Integer rightIndex) {
    this.title = title;
    this.leftHint = leftHint;
    this.rightHint = rightHint;
    this.description = description;
    this.options = options;
    this.leftIndex = leftIndex;
    this.rightIndex = rightIndex;
  }

  public static RangeSelectState create(String title,
                                        String leftHint,
                                        String rightHint,
                                        String description,
                                        List<Option> options,
                                        Integer leftIndex,
                                        Integer rightIndex) {
    return new RangeSelectState(
        title, leftHint, rightHint, description, options, leftIndex, rightIndex);
  }
}
