/*
 * Gives fallback KeyTouchListener behaviour: touch and key events are left unhandled by returning
 * false, and finishing sets the result code before the activity is closed.
 */
package com.welvenor.android.bolha.ui.history

import android.app.Activity
import android.view.KeyEvent
import android.view.MotionEvent

class DefaultActivityCallbacks : KeyTouchListener {
    override fun finishWithResult(activity: Activity, resultCode: Int) {
        activity.setResult(resultCode)
        activity.finish()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        //Do nothing
        return false
    }

    override fun onKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }
}
