/*
 * Turns a select range field into up to two filters, one for each non-blank bound, named
 * key[min][optionKey] and key[max][optionKey] with value "1". Titles come from the min or max
 * hint, filled with the chosen option's label.
 */
package com.welvenor.android.adio.forms.filter.provider;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.model.choice.Option;
import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.SelectRangeField;
import com.welvenor.android.adio.forms.filter.model.FilterItem;
import com.welvenor.android.adio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectRangeFilterProvider extends FilterProvider {

    @Override
    List<Pair<FilterItem, Runnable>> buildFilters(FormField element) {
        SelectRangeField range = (SelectRangeField) element;
        String mainKey = range.key;

        List<Pair<FilterItem, Runnable>> filters = new ArrayList<>();

        if (hasMinValue(range)) {
            // findOption maps the stored bound to the option whose key and label build the filter;
            // createRangeFilter uses the option without a check, so the bound must match an
            // option.
            FilterItem minFilter = createRangeFilter(mainKey, "%s[min][%s]", range.findOption(range.getValue().min), range.getMinHint());
            Runnable resetAction = () -> {
                SelectRangeField.SelectRangeValue value = range.getValue();
                // Reads the value when the reset runs and sets min to null, keeping the max of
                // that moment; unlike the numeric ranges, the cleared bound is null rather than an
                // empty string.
                range.setValue(new SelectRangeField.SelectRangeValue(null, value.max));
            };

            filters.add(new Pair<>(minFilter, resetAction));
        }

        if (hasMaxValue(range)) {
            FilterItem maxFilter = createRangeFilter(mainKey, "%s[max][%s]", range.findOption(range.getValue().max), range.getMaxHint());
            Runnable resetAction = () -> {
                SelectRangeField.SelectRangeValue value = range.getValue();
                range.setValue(new SelectRangeField.SelectRangeValue(value.min, null));
            };

            filters.add(new Pair<>(maxFilter, resetAction));
        }

        return filters;
    }

    private FilterItem createRangeFilter(String mainKey, String pattern, Option option, String hint) {
        // The pattern takes the field key, then the option key: with key size and option 3,
        // "%s[min][%s]" gives size[min][3].
        return createFilter(mainKey, String.format(pattern, mainKey, option.key), "1", hint, option.label);
    }

    private boolean hasMinValue(SelectRangeField range) {
        return !StringUtils.isBlank(range.getValue().min);
    }

    private boolean hasMaxValue(SelectRangeField range) {
        return !StringUtils.isBlank(range.getValue().max);
    }
}
