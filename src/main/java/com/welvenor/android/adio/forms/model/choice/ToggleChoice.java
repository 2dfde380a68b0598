/*
 * Choice with a checked state in addition to its key, label and required flag.
 */
package com.welvenor.android.adio.forms.model.choice;

public class ToggleChoice extends BaseChoice {
    public final boolean checked;

    public ToggleChoice(String key, String label, boolean required, boolean checked) {
        super(key, label, required);
        this.checked = checked;
    }
}
