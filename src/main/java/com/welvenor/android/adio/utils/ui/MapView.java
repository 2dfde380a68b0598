/*
 * Map view that asks its parent not to intercept touches from the start of a press until its
 * release, so a scrolling container cannot take map gestures. Every event is then dispatched
 * normally.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.GoogleMapOptions;

public class MapView extends com.google.android.gms.maps.MapView {

  public MapView(Context context) {
    super(context);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MapView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public MapView(Context context, GoogleMapOptions options) {
    super(context, options);
  }

  // Keeps the parent from intercepting touches while the map is pressed.
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    int action = ev.getAction();

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        getParent().requestDisallowInterceptTouchEvent(true);
        break;

      case MotionEvent.ACTION_UP:
        getParent().requestDisallowInterceptTouchEvent(false);
        break;

      default:
        break;
    }

    super.dispatchTouchEvent(ev);
    // Returns true even when the map did not handle the event, which keeps this view the target
    // for the rest of the gesture.
    return true;
  }
}
