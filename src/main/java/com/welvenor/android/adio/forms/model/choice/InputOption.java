/*
 * Option with optional text and a multiline flag; its hint is always null.
 */
package com.welvenor.android.adio.forms.model.choice;

public class InputOption extends Option {
    public final String text;
    public final boolean multiline;

    /**
     * Defaults text to null and multiline to false.
     */
    public InputOption(String key, String label) {
        this(key, label, null, false);
    }

    public InputOption(String key, String label, String text, boolean multiline) {
        super(key, label, null);
        this.text = text;
        this.multiline = multiline;
    }
}
