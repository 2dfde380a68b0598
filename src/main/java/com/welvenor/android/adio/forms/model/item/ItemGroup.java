/*
 * Pairs a title with a list of ChildItem entries.
 */
package com.welvenor.android.adio.forms.model.item;

import java.util.List;

/**
 * Titled group of child items.
 */
public class ItemGroup {
    public final String title;
    public final List<ChildItem> items;

    public ItemGroup(String title, List<ChildItem> items) {
        this.title = title;
        this.items = items;
    }

    /**
     * A null list counts as empty, so callers need not null-check items before calling this.
     */
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }
}
