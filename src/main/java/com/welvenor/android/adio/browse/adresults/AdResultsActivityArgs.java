/*
 * Holds an AdResultsActivity and a string value, both set once in the constructor and never
 * changed.
 */
package com.welvenor.android.adio.browse.adresults;

public class AdResultsActivityArgs {

  private final AdResultsActivity activity;
  private final String value;

  public AdResultsActivityArgs(final AdResultsActivity activity,
      final String value) {
    this.activity = activity;
    this.value = value;
  }
}
