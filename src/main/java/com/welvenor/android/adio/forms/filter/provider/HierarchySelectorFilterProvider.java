/*
 * Turns a hierarchy selection path into one filter per selected level, each named
 * key[selectedValue] with value "1". Only the deepest level's filter is enabled. Removing a level
 * also drops every level below it.
 */
package com.welvenor.android.adio.forms.filter.provider;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.HierarchySelectorField;
import com.welvenor.android.adio.forms.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class HierarchySelectorFilterProvider extends FilterProvider {

    @Override
    List<Pair<FilterItem, Runnable>> buildFilters(FormField element) {
        HierarchySelectorField field = (HierarchySelectorField) element;
        List<Pair<FilterItem, Runnable>> results = new ArrayList<>();
        List<String> selections = field.getValue().selections;
        for (int idx = 0; idx < selections.size(); idx++) {
            String elementKey = field.key;
            String selectedValue = selections.get(idx);
            // findItem gets the level index along with the value, so each label is looked up at
            // its own depth.
            String selectedLabel = field.getTree().findItem(idx, selectedValue).label;
            // With no path, the template is null and createFilter falls back to the value "1" as
            // the title.
            String levelTitle = labelAt(field, idx);
            FilterItem filter = createFilter(element.key, String.format("%s[%s]", elementKey, selectedValue), "1", levelTitle, selectedLabel);
            Runnable resetAction = new SelectionRemover(selectedValue, field);
            // For selections [a, b, c] only c's filter is enabled; the filters for a and b are
            // still returned but disabled.
            filter.setEnabled(idx == selections.size() - 1);
            results.add(new Pair<>(filter, resetAction));
        }

        return results;
    }

    private String labelAt(HierarchySelectorField field, int pathIndex) {
        return field.getPath() == null ? null : field.getPath().get(pathIndex);
    }

    // Removes the given selection together with all deeper levels.
    private class SelectionRemover implements Runnable {

        private final String value;
        private final HierarchySelectorField element;

        SelectionRemover(String value, HierarchySelectorField element) {
            this.value = value;
            this.element = element;
        }

        @Override
        public void run() {
            // Works on a copy, so the field's current list is not changed in place.
            List<String> selectedValues = new ArrayList<>(element.getValue().selections);
            int removePosition = selectedValues.indexOf(value);
            // Trims from the end down to the removed value's index: removing b from [a, b, c]
            // leaves [a].
            while (selectedValues.size() > removePosition) {
                selectedValues.remove(selectedValues.size() - 1);
            }
            // An empty result is stored as HierarchyValue.empty() rather than as a value with an
            // empty list.
            HierarchySelectorField.HierarchyValue resetValue = selectedValues.isEmpty()
                    ? HierarchySelectorField.HierarchyValue.empty()
                    : new HierarchySelectorField.HierarchyValue(selectedValues);
            element.setValue(resetValue);
        }
    }
}
