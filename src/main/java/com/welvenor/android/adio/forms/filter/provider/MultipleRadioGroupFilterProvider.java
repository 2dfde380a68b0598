/*
 * Turns a radio group field with a selection into one filter named key[selectedKey] with value
 * "1", titled from the field label with the option label filled in.
 */
package com.welvenor.android.adio.forms.filter.provider;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.model.choice.Option;
import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.MultipleRadioGroupField;
import com.welvenor.android.adio.forms.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class MultipleRadioGroupFilterProvider extends FilterProvider {

    @Override
    List<Pair<FilterItem, Runnable>> buildFilters(FormField element) {
        MultipleRadioGroupField field = (MultipleRadioGroupField) element;
        // The selected option is used without a check, so a non-empty value must map to an option.
        Option selected = field.getSelectedOption();

        String name = String.format("%s[%s]", field.key, selected.key);
        String value = "1";
        String title = field.getLabel();
        FilterItem filter = createFilter(element.key, name, value, title, selected.label);

        // Removing this filter resets the whole field through its own reset instead of storing a
        // new value.
        Runnable resetAction = ElementResetAction.of(element);
        List<Pair<FilterItem, Runnable>> filters = new ArrayList<>();
        filters.add(new Pair<>(filter, resetAction));

        return filters;
    }
}
