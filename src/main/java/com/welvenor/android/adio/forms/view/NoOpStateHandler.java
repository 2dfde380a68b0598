/*
 * Empty static body behind the OnStateChangeListener.NO_OP method reference.
 */
package com.welvenor.android.adio.forms.view;

abstract class NoOpStateHandler {

    static void onStateChanged(final int position, final boolean newState) {
        // no op
    }
}
