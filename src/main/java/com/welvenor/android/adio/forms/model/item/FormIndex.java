package com.welvenor.android.adio.forms.model.item;

import com.welvenor.android.adio.forms.model.choice.SelectOption;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Set of item lists mapped to some criterium.
 */
public class FormIndex {
    /**
     * Both maps are kept as given, not copied, so later changes by the caller show through.
     */
    public final Map<String, List<SelectOption>> itemsByName;
    public final Map<Integer, String> namesById;

    public FormIndex(Map<String, List<SelectOption>> itemsByName, Map<Integer, String> namesById) {
        this.itemsByName = itemsByName;
        this.namesById = namesById;
    }

    public boolean containsName(String group) {
        return itemsByName.containsKey(group);
    }

    /**
     * Resolves the id to a name first, then looks that name up; an unknown id yields a null name.
     */
    public List<SelectOption> itemsForId(int parentId) {
        String parentName = namesById.get(parentId);
        return itemsForName(parentName);
    }

    public List<SelectOption> itemsForName(String parentName) {
        return itemsByName.get(parentName);
    }

    /**
     * Returns the first option whose key equals valueToFind, or null if none matches. The id
     * must resolve to a stored list, since a null list cannot be iterated.
     */
    public SelectOption findItem(int parentId, String valueToFind) {
        List<SelectOption> items = itemsForId(parentId);
        SelectOption found = null;

        for (SelectOption item : items) {
            if (item.key.equals(valueToFind)) {
                found = item;
                break;
            }
        }
        return found;
    }

    /**
     * Creates a new FormIndex with merged entries of both FormIndexes.
     * Does not modify any of them - creates new one on every merge.
     *
     * @param other Other form index to merge with this form index.
     * @return New merged form index.
     */
    public FormIndex merge(FormIndex other) {
        // Copies keep both source indexes unchanged; the option lists themselves are shared
        // between old and new indexes.
        Map<String, List<SelectOption>> mergedGroupMap = new HashMap<>(this.itemsByName);
        Map<Integer, String> mergedNameIndexMap = new HashMap<>(this.namesById);

        // On a duplicate name or id, the entry from other replaces the one from this index.
        mergedGroupMap.putAll(other.itemsByName);
        mergedNameIndexMap.putAll(other.namesById);

        return new FormIndex(mergedGroupMap, mergedNameIndexMap);
    }

    /**
     * Creates a FormIndex from a List of BaseItems by reading the base item name
     * and it's children list. This is then a map of names and their children mappings.
     *
     * @param items List of BaseItems to create the FormIndex from.
     * @return New FormIndex.
     */
    public static FormIndex fromItems(List<BaseItem> items) {
        Map<String, List<SelectOption>> groupMap = new HashMap<>();
        Map<Integer, String> nameIndexMap = new HashMap<>();


        // A repeated name or id keeps the entry of the last such item.
        for (BaseItem item : items) {
            groupMap.put(item.name, item.children);
            nameIndexMap.put(item.itemId, item.name);
        }

        return new FormIndex(groupMap, nameIndexMap);
    }

    public static FormIndex empty() {
        // The maps are immutable; merge still works on this index because it copies into new
        // HashMaps.
        return new FormIndex(Collections.emptyMap(), Collections.emptyMap());
    }
}
