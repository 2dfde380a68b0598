/*
 * Null-tolerant string helpers for blank checks, reversal, prefix removal, substring counting,
 * truncation and case-insensitive bold highlighting. isBlank is the shared test that the other
 * checks build on, and it treats both null and whitespace-only text as blank.
 */
package com.welvenor.android.adio.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

public class StringUtils {

  public static boolean isBlank(CharSequence s) {
    return s == null || s.toString().trim().length() == 0;
  }

  /**
   * Returns true at the first blank value. With no arguments the loop does not run and the result
   * is false.
   */
  public static boolean isAnyBlank(String... values) {
    boolean isBlank = false;
    for (String value : values) {
      if (isBlank(value)) {
        isBlank = true;
        break;
      }
    }
    return isBlank;
  }

  public static String reverse(String s) {
    if (s == null) {
      return null;
    } else {
      return new StringBuilder(s).reverse().toString();
    }
  }

  /**
   * Removes the prefix only once, so removePrefix("abab", "ab") gives "ab". If either the value or
   * the prefix is blank, the value comes back unchanged.
   */
  public static String removePrefix(String value, String prefix) {
    if (isBlank(value) || isBlank(prefix)) {
      return value;
    }

    if (value.startsWith(prefix)) {
      return value.substring(prefix.length());
    }

    return value;
  }

  /**
   * Counts non-overlapping occurrences of the second argument inside the first. After each match
   * the search resumes past the end of that match, so ("aaaa", "aa") gives 2, at indexes 0 and 2.
   */
  public static int countOccurrences(String searchFor, String searchWithin) {
    if (isBlank(searchFor) || isBlank(searchWithin)) {
      return 0;
    }

    int occurrenceCount = 0;
    int fromIndex = 0;
    int nextOccurrenceIndex;
    while ((nextOccurrenceIndex = searchFor.indexOf(searchWithin, fromIndex)) != -1) {
      occurrenceCount++;
      fromIndex = nextOccurrenceIndex + searchWithin.length();
    }
    return occurrenceCount;
  }

  /**
   * @param text possibly null string
   * @return empty string is text is null, text otherwise
   */
  public static String nullToEmpty(String text) {
    return text == null ? "" : text;
  }

  /**
   * Keeps the first maxLength characters, so ("hello", 3) gives "hel". Text that is no longer than
   * maxLength is returned as is. text must not be null.
   */
  public static String truncate(String text, int maxLength) {
    return text.length() > maxLength ? text.substring(0, maxLength) : text;
  }

  public static SpannableString highlightMatches(String nonHighlightedText, String highlighted) {
    SpannableString highlightedText = new SpannableString(nonHighlightedText);

    // Matches are found in lowercased copies, which makes them case-insensitive, while the spans
    // go on the original text.
    String nonHighlightedTextLowercase = nonHighlightedText.toLowerCase();
    String highlightedTextLowercase = highlighted.toLowerCase();
    int indexOfMatch = nonHighlightedTextLowercase.indexOf(highlightedTextLowercase);

    // The empty check ends the loop at once for an empty search text, which would otherwise match
    // at every position.
    while (indexOfMatch >= 0 && !highlightedTextLowercase.isEmpty()) {
      highlightedText.setSpan(
          new StyleSpan(Typeface.BOLD), indexOfMatch,
          indexOfMatch + highlightedTextLowercase.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      );
      // The next search starts one character after the previous match, so overlapping matches are
      // bolded too: "aaa" with "aa" bolds 0-2 and 1-3.
      indexOfMatch = nonHighlightedTextLowercase.indexOf(highlightedTextLowercase, indexOfMatch + 1);
    }

    return highlightedText;
  }
}
