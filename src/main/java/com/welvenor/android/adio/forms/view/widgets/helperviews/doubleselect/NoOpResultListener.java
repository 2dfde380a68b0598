/*
 * Supplies the empty onResult used as the default ResultListener, so confirming with no listener
 * set does nothing.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews.doubleselect;

import android.app.Dialog;

// Default no-op result handler.
public abstract class NoOpResultListener {
    static void onResult(Dialog dialog, Integer fromPosition, Integer toPosition) {
    }
}
