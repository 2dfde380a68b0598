/*
 * Empty static body behind the OnResetListener.NO_OP method reference.
 */
package com.welvenor.android.adio.forms.view;

abstract class NoOpResetHandler {

    static void onReset() {
        // no op
    }
}
