/*
 * Immutable form action carrying a single label string fixed at construction.
 */
package com.welvenor.android.adio.forms.actions;

public class LabelAction implements FormAction {
    public final String label;

    public LabelAction(String label) {
        this.label = label;
    }
}
