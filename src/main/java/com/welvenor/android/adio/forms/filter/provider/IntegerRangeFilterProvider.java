/*
 * Turns an integer or float range field into up to two filters, key[min] and key[max], one for
 * each non-blank bound, with the bound as the value; the registry shares one instance for both
 * range types.
 */
package com.welvenor.android.adio.forms.filter.provider;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.RangeField;
import com.welvenor.android.adio.forms.filter.model.FilterItem;
import com.welvenor.android.adio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegerRangeFilterProvider extends FilterProvider {

    @Override
    List<Pair<FilterItem, Runnable>> buildFilters(FormField element) {
        // A wrong field type gives an IllegalArgumentException here instead of a
        // ClassCastException from the cast.
        if (!(element instanceof RangeField)) {
            throw new IllegalArgumentException("Illegal form element type passed. Only FormElementRange instance is supported.");
        }
        return buildRangeFilters((RangeField) element);
    }

    private List<Pair<FilterItem, Runnable>> buildRangeFilters(RangeField range) {
        List<Pair<FilterItem, Runnable>> filters = new ArrayList<>();

        // Bounds are read once from this snapshot to decide which filters exist and which values
        // they carry.
        RangeField.RangeValue values = range.getValue();
        String mainKey = range.key;

        if (!StringUtils.isBlank(values.min)) {
            String name = String.format("%s[min]", mainKey);
            FilterItem minFilter = createFilter(range.key, name, values.min, range.getMinValue(), range.getMinLabel());
            // Resets read the field's value when they run, so clearing min keeps the max current
            // at that time; the cleared bound becomes the empty string.
            Runnable resetAction = () -> range.setValue(new RangeField.RangeValue("", range.getValue().max));
            filters.add(new Pair<>(minFilter, resetAction));
        }

        if (!StringUtils.isBlank(values.max)) {
            String name = String.format("%s[max]", mainKey);
            FilterItem maxFilter = createFilter(range.key, name, values.max, range.getMaxValue(), range.getMaxLabel());
            Runnable resetAction = () -> range.setValue(new RangeField.RangeValue(range.getValue().min, ""));
            filters.add(new Pair<>(maxFilter, resetAction));
        }

        return filters;
    }
}
