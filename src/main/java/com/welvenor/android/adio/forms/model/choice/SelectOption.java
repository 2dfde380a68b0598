/*
 * Option carrying a value and a selected flag; its hint is always null.
 */
package com.welvenor.android.adio.forms.model.choice;

public class SelectOption extends Option {
    public final String value;
    public final boolean selected;

    public SelectOption(String key, String label, String value, boolean selected) {
        super(key, label, null);
        this.value = value;
        this.selected = selected;
    }
}
