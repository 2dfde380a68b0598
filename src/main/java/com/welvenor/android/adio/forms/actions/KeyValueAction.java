/*
 * Immutable form action pairing a key string with a value string; both are final and the
 * constructor accepts nulls unchecked.
 */
package com.welvenor.android.adio.forms.actions;

public class KeyValueAction implements FormAction {
    public final String key;
    public final String value;

    public KeyValueAction(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
