/*
 * The boxed Integer fields allow null; unboxing min or max into an int without a null check throws
 * NullPointerException.
 */
package com.welvenor.android.adio.forms.view.actions;

/**
 * A year range was picked; either end may be null.
 */
public class YearRangeEvent implements FormAction {
  public final Integer min;
  public final Integer max;

  public YearRangeEvent(Integer min, Integer max) {
    this.min = min;
    this.max = max;
  }
}
