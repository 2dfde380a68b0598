package com.welvenor.android.adio.forms.model.item;

import com.welvenor.android.adio.forms.model.choice.SelectOption;

import java.util.List;

/**
 * Item that may hold a reference to the option it belongs to.
 */
public class ChildItem extends BaseItem {
    /**
     * Null when the item belongs to no option; check with hasParent before reading it.
     */
    public final SelectOption parent;

    public ChildItem(int itemId, String name, List<SelectOption> children, SelectOption parent) {
        super(itemId, name, children);
        this.parent = parent;
    }

    public boolean hasParent() {
        return parent != null;
    }
}
