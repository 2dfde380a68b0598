/*
 * Immutable form action carrying one boolean flag fixed at construction.
 */
package com.welvenor.android.adio.forms.actions;

public class FlagAction implements FormAction {
    public final boolean enabled;

    public FlagAction(boolean enabled) {
        this.enabled = enabled;
    }
}
