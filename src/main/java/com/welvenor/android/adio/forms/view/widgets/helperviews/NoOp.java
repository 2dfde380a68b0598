/*
 * Provides an empty static method, usable as a do-nothing method reference.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

public abstract class NoOp {
    static void noOp() {}
}
