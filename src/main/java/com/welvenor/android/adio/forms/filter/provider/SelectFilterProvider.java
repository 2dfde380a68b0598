/*
 * Turns a select field into one filter named key[selectedKey] with value "1", using the hint as
 * the title template and the selected label to fill it.
 */
package com.welvenor.android.adio.forms.filter.provider;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.SelectField;
import com.welvenor.android.adio.forms.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class SelectFilterProvider extends FilterProvider {

    @Override
    List<Pair<FilterItem, Runnable>> buildFilters(FormField element) {
        SelectField item = (SelectField) element;
        List<Pair<FilterItem, Runnable>> filters = new ArrayList<>();
        String value = item.getValue().selectedKey;

        // For key brand and selected key 7 the name is brand[7].
        String name = String.format("%s[%s]", item.key, value);

        FilterItem filter = createFilter(element.key, name, "1", item.getHint(), item.getSelectedLabel());

        // Removing the filter stores SelectValue.empty() rather than calling reset().
        Runnable resetAction = () -> item.setValue(SelectField.SelectValue.empty());

        filters.add(new Pair<>(filter, resetAction));

        return filters;
    }
}
