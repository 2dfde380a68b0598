/*
 * Holds one app-wide FontProvider built from the assets; get returns null until init has run, and
 * a second init replaces the provider.
 */
package com.welvenor.android.bolha.util;

import android.content.Context;

import com.welvenor.android.adio.utils.FontProvider;

/**
 * Loads the app's font files from the assets once; Fonts hands them out by role.
 */
public class Typefaces {

  private static FontProvider fontProvider;

  public static void init(Context context) {
    fontProvider = new FontProvider(context.getAssets());
  }

  public static FontProvider get() {
    return fontProvider;
  }
}
