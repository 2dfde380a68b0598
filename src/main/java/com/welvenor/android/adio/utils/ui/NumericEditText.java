/*
 * An edit text, suffix support inherited, that exposes its text as a parsed number through a
 * single getter.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.welvenor.android.adio.utils.NumberFormatter;

/**
 * SuffixableEditText whose text is read as a number in the default locale.
 */
public class NumericEditText extends SuffixableEditText {

  public NumericEditText(final Context context) {
    super(context);
  }

  public NumericEditText(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public NumericEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * NaN when the text holds no number.
   */
  public Double getNumericValue() {
    // Parsing is left to NumberFormatter. A null result is how it reports text that holds no
    // number.
    final Double value = NumberFormatter.parseDouble(getText().toString());
    // The result is never null. Because NaN never equals itself, callers must test with isNaN.
    return value == null ? Double.NaN : value;
  }
}
