/*
 * Loads a drawable by resource id and tints it with a color resource. The two public methods
 * differ only in the loader, either ContextCompat or AppCompatResources, and both hand the result
 * to tintDrawable, which wraps it with DrawableCompat and sets the resolved color as its tint.
 */
package com.welvenor.android.adio.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableTinter {
  public static Drawable getTintedDrawable(Context context, int drawResId,
                                           int colorResId) {
    return tintDrawable(context, android.support.v4.content.ContextCompat.getDrawable(context, drawResId), colorResId);
  }

  public static Drawable getTintedAppCompatDrawable(Context context,
                                                    int drawResId,
                                                    int colorResId) {
    return tintDrawable(context, android.support.v7.content.res.AppCompatResources.getDrawable(context, drawResId), colorResId);
  }

  private static Drawable tintDrawable(Context context, Drawable drawable,
                                       int colorResId) {
    // The tint is set on the wrapped drawable that wrap returns, so callers must use the returned
    // object and not the drawable they loaded.
    Drawable newDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable);
    android.support.v4.graphics.drawable.DrawableCompat.setTint(newDrawable, android.support.v4.content.ContextCompat.getColor(context, colorResId));
    return newDrawable;
  }
}
