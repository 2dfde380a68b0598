/*
 * Contract for finishing an activity with a result code and handling key and touch events, each
 * reporting whether it consumed the event.
 */
package com.welvenor.android.bolha.ui.history;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

public interface KeyTouchListener {
    void finishWithResult(Activity activity, int resultCode);
    boolean onKeyEvent(int keyCode, KeyEvent event);
    boolean onTouchEvent(MotionEvent ev);
}
