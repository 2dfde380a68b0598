/*
 * Immutable form action carrying a single id string set at construction.
 */
package com.welvenor.android.adio.forms.actions;

public class IdAction implements FormAction {
    public final String id;

    public IdAction(String id) {
        this.id = id;
    }
}
