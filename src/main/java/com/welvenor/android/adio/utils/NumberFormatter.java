/*
 * Converts number strings between the device's default-locale format and a plain English format,
 * and formats or parses doubles in the locale format. Every method uses the two static
 * NumberFormat instances built at class load. The English format has grouping turned off, so
 * 1234.5 comes out as "1234.5" and not "1,234.5". Input that cannot be parsed gives an empty
 * string from the conversions and null from parseDouble.
 */
package com.welvenor.android.adio.utils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class NumberFormatter {
  private static NumberFormat localeFormat = NumberFormat.getNumberInstance(Locale.getDefault());
  private static NumberFormat englishFormat = createEnglishFormat();

  private static NumberFormat createEnglishFormat() {
    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
    format.setGroupingUsed(false);
    return format;
  }

  public static String englishToLocale(String numberString) {
    Number number = null;
    try {
      // NumberFormat.parse reads the longest number at the start of the text, so "12abc" becomes
      // 12. It throws only when the text does not begin with a number.
      number = englishFormat.parse(numberString);
    } catch (ParseException ignored) {
    }
    return number == null ? "" : localeFormat.format(number);
  }

  public static String localeToEnglish(String numberString) {
    Number number = null;
    try {
      number = localeFormat.parse(numberString);
    } catch (ParseException ignored) {
    }
    return number == null ? "" : englishFormat.format(number);
  }

  public static String formatDouble(Double d) {
    return d == null ? null : localeFormat.format(d);
  }

  public static Double parseDouble(String input) {
    Double parsedDouble = null;
    try {
      parsedDouble = localeFormat.parse(input).doubleValue();
    } catch (ParseException ignored) {
    }

    return parsedDouble;
  }
}
