/*
 * Pairs an item's numeric id and name with its list of SelectOption children. The fields are
 * final, but the list is stored as passed, so later changes the caller makes to it show through
 * here.
 */
package com.welvenor.android.adio.forms.model.item;

import com.welvenor.android.adio.forms.model.choice.SelectOption;

import java.util.List;

public class BaseItem {
    public final int itemId;
    public final String name;
    public final List<SelectOption> children;

    public BaseItem(int itemId, String name, List<SelectOption> children) {
        this.itemId = itemId;
        this.name = name;
        this.children = children;
    }
}
