package com.welvenor.android.bolha.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The typefaces of the app by role. init needs Typefaces.init to have run.
 */
public class Fonts {

  public static Typeface regular = Typeface.DEFAULT;
  public static Typeface medium = Typeface.DEFAULT;
  public static Typeface bold = Typeface.DEFAULT_BOLD;
  public static Typeface primary = Typeface.DEFAULT;
  public static Typeface TITLE = Typeface.DEFAULT_BOLD;
  public static Typeface BODY = Typeface.DEFAULT;
  public static Typeface ICON_FONT = Typeface.DEFAULT_BOLD;

  public static void init(Context context) {
    regular = Typefaces.get().getFont(3);
    medium = Typefaces.get().getFont(2);
    bold = Typefaces.get().getFont(1);
    primary = regular;
    TITLE = bold;
    BODY = regular;
    ICON_FONT = bold;
  }

  public static void applyFont(TextView textView, Typeface typeface) {
    textView.setTypeface(typeface);
  }

  /**
   * Sets the typeface on the view, or on every text view inside it.
   */
  public static void applyTo(View view, Typeface typeface) {
    if (view instanceof TextView) {
      applyFont((TextView) view, typeface);
    } else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        applyTo(group.getChildAt(i), typeface);
      }
    }
  }
}
