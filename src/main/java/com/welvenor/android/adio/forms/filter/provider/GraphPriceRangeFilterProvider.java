/*
 * Turns a graph price range field into up to two filters, one for each non-blank bound, named
 * key[min] and key[max] with the bound as the value.
 */
package com.welvenor.android.adio.forms.filter.provider;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.GraphPriceRangeField;
import com.welvenor.android.adio.forms.filter.model.FilterItem;
import com.welvenor.android.adio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GraphPriceRangeFilterProvider extends FilterProvider {

    @Override
    List<Pair<FilterItem, Runnable>> buildFilters(FormField element) {
        List<Pair<FilterItem, Runnable>> filters = new ArrayList<>();

        GraphPriceRangeField range = ((GraphPriceRangeField) element);

        if (!StringUtils.isBlank(range.getValue().min)) {
            String name = String.format("%s[min]", range.key);
            // getMinValue is passed as the title template and the min label fills a {{ label }}
            // placeholder.
            FilterItem minFilter = createFilter(element.key, name, range.getValue().min, range.getMinValue(), range.getMinLabel());
            // The reset reads max when it runs, not now, so clearing min keeps whatever max is
            // current at that moment; min becomes the empty string.
            Runnable resetAction = () -> range.setValue(new GraphPriceRangeField.GraphPriceRangeValue("", range.getValue().max));
            filters.add(new Pair<>(minFilter, resetAction));
        }

        if (!StringUtils.isBlank(range.getValue().max)) {
            String name = String.format("%s[max]", range.key);
            FilterItem maxFilter = createFilter(element.key, name, range.getValue().max, range.getMaxValue(), range.getMaxLabel());
            Runnable resetAction = () -> range.setValue(new GraphPriceRangeField.GraphPriceRangeValue(range.getValue().min, ""));
            filters.add(new Pair<>(maxFilter, resetAction));
        }

        return filters;
    }
}
