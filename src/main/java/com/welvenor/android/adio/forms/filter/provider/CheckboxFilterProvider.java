/*
 * Turns a checkbox field with a non-empty value into exactly one filter whose name is the field
 * key and whose value is "1".
 */
package com.welvenor.android.adio.forms.filter.provider;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.element.CheckboxField;
import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class CheckboxFilterProvider extends FilterProvider {

    @Override
    List<Pair<FilterItem, Runnable>> buildFilters(FormField element) {
        CheckboxField item = (CheckboxField) element;
        String name = item.key;
        String value = "1";
        String title = item.getLabel();
        // The field label is the title template and the option label fills a {{ label }}
        // placeholder; name and element.key hold the same key here.
        FilterItem filter = createFilter(element.key, name, value, title, item.getOption().label);
        // Removing the filter stores an unchecked CheckboxValue rather than calling reset().
        Runnable resetAction = () -> item.setValue(new CheckboxField.CheckboxValue(false));
        List<Pair<FilterItem, Runnable>> filters = new ArrayList<>();
        filters.add(new Pair<>(filter, resetAction));
        return filters;
    }
}
