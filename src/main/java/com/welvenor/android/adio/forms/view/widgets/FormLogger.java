/*
 * Logging hook that does nothing; log ignores both of its arguments.
 */
package com.welvenor.android.adio.forms.view.widgets;

public abstract class FormLogger {

    static void log(final String message, final String value) {
        // no-op
    }
}
