/*
 * Turns a loaded ItemGroup into the view state of a hierarchy selection widget: one selected entry
 * per item that has a parent option, plus an empty entry after the last item while the field's
 * selection is incomplete. An empty group yields a state holding only its title. The field is
 * consulted for completeness and for the text of that trailing entry.
 */
package com.welvenor.android.adio.forms.mapping;

import com.welvenor.android.adio.forms.element.HierarchySelectorField;
import com.welvenor.android.adio.forms.model.item.ChildItem;
import com.welvenor.android.adio.forms.model.item.ItemGroup;
import com.welvenor.android.adio.forms.model.choice.SelectOption;
import com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy.HierarchyLevelItem;
import com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy.HierarchySelectionViewState;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChildHierarchyMapper implements Function<ItemGroup, HierarchySelectionViewState> {

    private final HierarchySelectorField form;

    @Override
    public HierarchySelectionViewState apply(ItemGroup itemPage) throws Exception {
        return toHierarchy(itemPage);
    }

    public ChildHierarchyMapper(HierarchySelectorField form) {
        this.form = form;
    }

    public HierarchySelectionViewState toHierarchy(ItemGroup itemPage) throws Exception {
        if (itemPage.isEmpty()) {
            return new HierarchySelectionViewState(itemPage.title, Collections.emptyList());
        } else {
            return buildHierarchy(itemPage);
        }
    }

    private HierarchySelectionViewState buildHierarchy(ItemGroup itemPage) {
        List<HierarchyLevelItem> levels = new ArrayList<>();

        // Only the final item can add the trailing entry; if that item has no parent it is
        // skipped, and no trailing entry is added.
        int lastItemIndex = itemPage.items.size() - 1;
        for (int i = 0; i < itemPage.items.size(); i++) {
            ChildItem item = itemPage.items.get(i);

            if (!item.hasParent()) {
                continue;
            }

            if (item.parent != null) {
                SelectOption parent = item.parent;
                // Entries for chosen levels copy the parent option's key, label and value and are
                // flagged true.
                levels.add(new HierarchyLevelItem(parent.key, parent.label, parent.value, true));

                // An unfinished selection gets an empty entry for the next level
                if (i == lastItemIndex && !form.isSelectionComplete()) {
                    // Text comes from the field item one past this item's id; e.g. a last item
                    // with id 1 reads item 2, so the items list must be longer than that.
                    String value = form.getItems().get(item.itemId + 1);
                    // Trailing entry has no key or label and is flagged false.
                    levels.add(new HierarchyLevelItem(null, null, value, false));
                }
            }
        }

        return new HierarchySelectionViewState(itemPage.title, levels);
    }
}
