/*
 * Immutable request for one hierarchy level: FieldsLoader passes name to the field's lookup and
 * uses index to pick the field item.
 */
package com.welvenor.android.adio.forms.loading;

public class PageRequest {
    public final int index;
    public final String name;

    public PageRequest(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
