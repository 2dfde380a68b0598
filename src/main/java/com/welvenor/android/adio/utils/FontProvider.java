/*
 * Loads four Roboto typefaces from the app's assets and returns one of them for a numeric index.
 * The constructor writes static fields, so every construction reloads all four and replaces the
 * typefaces seen through any instance. Until a constructor has run, those fields are null and
 * getFont returns null.
 */
package com.welvenor.android.adio.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontProvider {
  public static Typeface boldTypeface;
  public static Typeface regularTypeface;
  public static Typeface mediumTypeface;
  public static Typeface lightTypeface;

  public FontProvider(AssetManager assetManager) {
    boldTypeface = Typeface.createFromAsset(assetManager, "fonts/Roboto-Bold.ttf");
    mediumTypeface = Typeface.createFromAsset(assetManager, "fonts/Roboto-Medium.ttf");
    regularTypeface = Typeface.createFromAsset(assetManager, "fonts/Roboto-Regular.ttf");
    lightTypeface = Typeface.createFromAsset(assetManager, "fonts/Roboto-Light.ttf");
  }

  public Typeface getFont(int index) {
    Typeface font;

    // Index 1 is bold, 2 medium, 3 regular and 4 light. Any other value throws instead of
    // returning a typeface.
    switch (index) {
      case 1:
        font = boldTypeface;
        break;

      case 2:
        font = mediumTypeface;
        break;

      case 3:
        font = regularTypeface;
        break;

      case 4:
        font = lightTypeface;
        break;

      default:
        throw new IllegalArgumentException("There is no font for index: " + index);
    }
    return font;
  }
}
