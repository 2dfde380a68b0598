/*
 * Immutable form action carrying a single title string fixed at construction.
 */
package com.welvenor.android.adio.forms.actions;

public class TitleAction implements FormAction {
    public final String title;

    public TitleAction(String title) {
        this.title = title;
    }
}
