/*
 * Provides an empty static logging hook that discards every message.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

public abstract class DebugLog {
    static void log(String msg) {}
}
