/*
 * Keeps the filter items built from a list of form fields, together with one action per filter
 * name. Construction and every runAction call rebuild both from the registry's buildFilters, so
 * after an action runs the items reflect the fields' new state. getItems returns the live list,
 * which rebuild clears and refills in place.
 */
package com.welvenor.android.adio.browse.adresults;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.filter2.FilterProviderRegistry;
import com.welvenor.android.adio.forms.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormItemStore {
    private final FilterProviderRegistry formBuilder;
    private final List<FormField> formItems;
    private final List<FilterItem> formItemList;
    private final Map<String, Runnable> formActions;

    public FormItemStore(FilterProviderRegistry formBuilder, List<FormField> formFields) {
        this.formBuilder = formBuilder;
        this.formItems = formFields;
        this.formItemList = new ArrayList<>();
        this.formActions = new HashMap<>();

        rebuild();
    }

    /**
     * Linear scan by name; returns null when nothing matches, and an item with a null name throws.
     */
    FilterItem findItemById(String itemId) {
        for (FilterItem item : formItemList) {
            if (item.name.equals(itemId)) return item;
        }

        return null;
    }

    void runAction(String itemId) {
        // An unknown id throws NullPointerException, since get returns null. The action runs
        // before rebuild so the rebuilt items show its effect.
        formActions.get(itemId).run();
        rebuild();
    }

    private void rebuild() {
        formActions.clear();
        formItemList.clear();

        for (Pair<FilterItem, Runnable> pair : formBuilder.buildFilters(formItems)) {
            formItemList.add(pair.first);

            final String filterName = pair.first.name;
            // With duplicate names both items stay in the list, but only the last action is kept.
            formActions.put(filterName, pair.second);
        }
    }

    public List<FilterItem> getItems() {
        return formItemList;
    }
}
