/*
 * Finds a view by id under a view or an activity. The result is cast to whatever view type the
 * caller expects.
 */
package com.welvenor.android.adio.utils;

import android.app.Activity;
import android.view.View;

public class ViewFinder {
  public static <T extends View> T findView(View view, int id) {
    return view.findViewById(id);
  }

  public static <T extends View> T findActivityView(Activity activity, int id) {
    return activity.findViewById(id);
  }
}
