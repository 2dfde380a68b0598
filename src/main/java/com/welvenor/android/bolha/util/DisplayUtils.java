package com.welvenor.android.bolha.util;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtils {

  public static float dpToPx(float dp, Context context) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  public static int getScreenHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }
}
