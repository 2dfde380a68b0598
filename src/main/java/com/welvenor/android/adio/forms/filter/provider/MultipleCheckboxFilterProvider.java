/*
 * Turns a multiple-checkbox field into one filter for each option whose key is among the selected
 * keys. Each filter is named key[optionKey] with value "1" and can be removed on its own.
 */
package com.welvenor.android.adio.forms.filter.provider;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.model.choice.Option;
import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.MultipleCheckboxField;
import com.welvenor.android.adio.forms.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultipleCheckboxFilterProvider extends FilterProvider {

    @Override
    List<Pair<FilterItem, Runnable>> buildFilters(FormField element) {
        MultipleCheckboxField field = (MultipleCheckboxField) element;
        List<Pair<FilterItem, Runnable>> filters = new ArrayList<>();
        Set<String> selectedValues = field.getValue().selectedKeys;
        // Walks the field's options rather than the selected set, so filters follow option order
        // and a selected key with no matching option gives no filter.
        for (Option option : field.getOptions()) {
            if (selectedValues.contains(option.key)) {
                String name = String.format("%s[%s]", field.key, option.key);
                String value = "1";
                // The field summary is the title template and the option label fills its {{ label
                // }} placeholder; with options a and c selected under key colors, the names are
                // colors[a] and colors[c].
                String title = field.getSummary();
                String filterTitle = option.label;
                FilterItem filter = createFilter(element.key, name, value, title, filterTitle);
                Runnable resetAction = new ValueRemover(option.key, field);
                filters.add(new Pair<>(filter, resetAction));
            }
        }

        return filters;
    }

    private class ValueRemover implements Runnable {

        private final String value;
        private final MultipleCheckboxField element;

        ValueRemover(String value, MultipleCheckboxField element) {
            this.value = value;
            this.element = element;
        }

        @Override
        public void run() {
            // Copies the selected keys into a new HashSet before removing one, so the old set is
            // left as it was and a fresh value is stored; removing a key that is already gone
            // stores the same keys again.
            Set<String> values = new HashSet<>(element.getValue().selectedKeys);
            values.remove(value);
            element.setValue(new MultipleCheckboxField.MultipleCheckboxValue(values));
        }
    }
}
