/*
 * Immutable form action carrying a single message string set at construction.
 */
package com.welvenor.android.adio.forms.actions;

public class MessageAction implements FormAction {
    public final String message;

    public MessageAction(String message) {
        this.message = message;
    }
}
