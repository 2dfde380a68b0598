/*
 * Immutable pair that passes the raw MotionEvent on together with whether the widget already
 * handled it.
 */
package com.welvenor.android.adio.forms.view.actions;

import android.view.MotionEvent;

/**
 * A touch event intercepted by a widget, with the widget's handled flag.
 */
public class TouchEvent {
  public final MotionEvent event;
  public final boolean handled;

  public TouchEvent(MotionEvent event, boolean handled) {
    this.event = event;
    this.handled = handled;
  }
}
