/*
 * Holds the field key, request name, value and resolved title of one filter, all four fixed at
 * construction, plus an enabled flag that starts true and can be switched off later.
 */
package com.welvenor.android.adio.forms.filter.model;

public class FilterItem {

    public final String key;
    public final String name;
    public final String value;
    public final String title;

    private boolean enabled;

    public FilterItem(String key, String name, String value, String title) {
        this.key = key;
        this.name = name;
        this.value = value;
        this.title = title;
        enabled = true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
