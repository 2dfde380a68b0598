/*
 * Turns a year range field into up to two filters named key[min] and key[max], one for each bound
 * that is not null, with the bound's string form as the value.
 */
package com.welvenor.android.adio.forms.filter.provider;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.YearRangeField;
import com.welvenor.android.adio.forms.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class YearRangeFilterProvider extends FilterProvider {

    @Override
    List<Pair<FilterItem, Runnable>> buildFilters(FormField element) {
        YearRangeField range = (YearRangeField) element;
        List<Pair<FilterItem, Runnable>> filters = new ArrayList<>();

        YearRangeField.YearRangeValue values = range.getValue();
        String mainKey = range.key;

        // Bounds are objects tested against null rather than blank strings, and their toString
        // supplies the filter value.
        if (values.min != null) {
            String name = String.format("%s[min]", mainKey);
            FilterItem minFilter = createFilter(range.key, name, values.min.toString(), range.getMinValue(), range.getMinLabel());
            // The reset sets min to null and keeps the max current when it runs; the max reset on
            // the other side does the mirror image.
            Runnable resetAction = () -> range.setValue(new YearRangeField.YearRangeValue(null, range.getValue().max));
            filters.add(new Pair<>(minFilter, resetAction));
        }

        if (values.max != null) {
            String name = String.format("%s[max]", mainKey);
            FilterItem maxFilter = createFilter(range.key, name, values.max.toString(), range.getMaxValue(), range.getMaxLabel());
            Runnable resetAction = () -> range.setValue(new YearRangeField.YearRangeValue(range.getValue().min, null));
            filters.add(new Pair<>(maxFilter, resetAction));
        }

        return filters;
    }
}
