/*
 * Immutable form action carrying a choice's text and whether that choice is selected.
 */
package com.welvenor.android.adio.forms.actions;

public class ChoiceAction implements FormAction {
    public final String text;
    public final boolean selected;

    public ChoiceAction(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
