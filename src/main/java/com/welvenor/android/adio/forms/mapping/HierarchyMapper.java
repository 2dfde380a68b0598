/*
 * Converts a loaded ItemGroup into HierarchyData for the hierarchy UI. The data is created from
 * the field's title, its item list and the item count, then given one level per ChildItem in the
 * same order. Each level gets its options through StateMapper.mapHierarchy and, when the item has
 * a parent option, that option as its selected one.
 */
package com.welvenor.android.adio.forms.mapping;

import com.welvenor.android.adio.forms.element.HierarchySelectorField;
import com.welvenor.android.adio.forms.model.item.ChildItem;
import com.welvenor.android.adio.forms.model.item.ItemGroup;
import com.welvenor.android.adio.forms.model.choice.SelectOption;
import com.welvenor.android.adio.forms.view.states.StateMapper;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyData;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyLevelData;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyOption;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class HierarchyMapper implements Function<ItemGroup, HierarchyData> {
    private final HierarchySelectorField form;

    @Override
    public HierarchyData apply(ItemGroup itemPage) throws Exception {
        return toHierarchy(itemPage);
    }

    public HierarchyMapper(HierarchySelectorField form) {
        this.form = form;
    }

    public HierarchyData toHierarchy(ItemGroup itemPage) throws Exception {
        // The count passed is itemPage.items.size(), which equals the number of levels buildItems
        // produces.
        HierarchyData hierarchy = new HierarchyData(form.getTitle(), form.getItems(), itemPage.items.size());
        List<HierarchyLevelData> hierarchyItems = buildItems(itemPage);
        hierarchy.setLevels(hierarchyItems);
        return hierarchy;
    }

    private List<HierarchyLevelData> buildItems(ItemGroup itemPage) {
        List<HierarchyLevelData> levels = new ArrayList<>();
        for (ChildItem item: itemPage.items) {
            levels.add(toItem(item));
        }

        return levels;
    }

    private HierarchyLevelData toItem(ChildItem item) {
        HierarchyLevelData level = new HierarchyLevelData();
        // The item's children become the choices offered on this level.
        level.setOptions(StateMapper.mapHierarchy(item.children));

        // Items without a parent leave the level's selected option unset.
        if (item.parent != null) {
            SelectOption parent = item.parent;
            // The selected flag is taken from the parent option itself; its value field is not
            // carried over.
            level.setSelectedOption(new HierarchyOption(parent.key, parent.label, parent.selected));
        }

        return level;
    }
}
