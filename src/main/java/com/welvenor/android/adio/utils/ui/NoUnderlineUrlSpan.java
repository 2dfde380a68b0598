/*
 * Link span that keeps URLSpan's link drawing, then turns the underline off after the base styling
 * is applied.
 */
package com.welvenor.android.adio.utils.ui;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class NoUnderlineUrlSpan extends URLSpan {

  public NoUnderlineUrlSpan(final String url) {
    super(url);
  }

  @Override public void updateDrawState(final TextPaint textPaint) {
    super.updateDrawState(textPaint);
    textPaint.setUnderlineText(false);
  }
}
