/*
 * Empty static body behind the OnActionListener.NO_OP method reference.
 */
package com.welvenor.android.adio.forms.view;

abstract class NoOpActionHandler {

    static void onAction() {
        // no op
    }
}
