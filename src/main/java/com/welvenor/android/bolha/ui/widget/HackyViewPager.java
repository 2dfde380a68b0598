/*
 * Wraps both ViewPager touch entry points in the same try/catch, so a failing event is dropped
 * instead of propagating the exception.
 */
package com.welvenor.android.bolha.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

  public HackyViewPager(Context context) {
    super(context);
  }

  public HackyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Swallows IllegalArgumentException thrown by the pager on some touch events
  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    // When the catch runs, this default false is returned, so the pager does not intercept that
    // event and the child keeps it.
    boolean interceptTouchEvent = false;
    try {
      interceptTouchEvent = super.onInterceptTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return interceptTouchEvent;
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    // Likewise, false here reports the event as not consumed.
    boolean touchEvent = false;
    try {
      touchEvent = super.onTouchEvent(ev);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    return touchEvent;
  }
}
