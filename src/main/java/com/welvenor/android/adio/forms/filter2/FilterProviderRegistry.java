/*
 * Maps each form field type name to the provider that builds its filters and collects the filters
 * for a list of fields. Each field is looked up by getTypeName. A field of an unknown type is
 * logged and adds nothing, and a provider adds nothing for a field whose value is empty.
 */
package com.welvenor.android.adio.forms.filter2;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.filter.model.FilterItem;
import com.welvenor.android.adio.forms.filter.provider.CheckboxFilterProvider;
import com.welvenor.android.adio.forms.filter.provider.FilterProvider;
import com.welvenor.android.adio.forms.filter.provider.GraphPriceRangeFilterProvider;
import com.welvenor.android.adio.forms.filter.provider.HierarchySelectorFilterProvider;
import com.welvenor.android.adio.forms.filter.provider.IntegerRangeFilterProvider;
import com.welvenor.android.adio.forms.filter.provider.MultipleCheckboxFilterProvider;
import com.welvenor.android.adio.forms.filter.provider.MultipleRadioGroupFilterProvider;
import com.welvenor.android.adio.forms.filter.provider.SelectFilterProvider;
import com.welvenor.android.adio.forms.filter.provider.SelectRangeFilterProvider;
import com.welvenor.android.adio.forms.filter.provider.TextFilterProvider;
import com.welvenor.android.adio.forms.filter.provider.YearRangeFilterProvider;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterProviderRegistry {
    /**
     * Keys must equal the strings returned by getTypeName; the map is filled only in the
     * constructor.
     */
    private final Map<String, FilterProvider> providers = new HashMap<>();

    public FilterProviderRegistry() {
        providers.put("Text", new TextFilterProvider());
        providers.put("Checkbox", new CheckboxFilterProvider());
        providers.put("MultipleCheckbox", new MultipleCheckboxFilterProvider());
        providers.put("Select", new SelectFilterProvider());

        // One range provider serves both IntegerRange and FloatRange, which works because it keeps
        // no state of its own.
        IntegerRangeFilterProvider rangeFilterProvider = new IntegerRangeFilterProvider();
        providers.put("IntegerRange", rangeFilterProvider);
        providers.put("FloatRange", rangeFilterProvider);

        providers.put("YearRange", new YearRangeFilterProvider());
        providers.put("GraphPriceRange", new GraphPriceRangeFilterProvider());
        providers.put("HierarchySelector", new HierarchySelectorFilterProvider());
        providers.put("SelectRange", new SelectRangeFilterProvider());
        providers.put("MultipleRadioGroup", new MultipleRadioGroupFilterProvider());
    }

    /**
     * Results are concatenated field by field, so filters keep the field order and, within a
     * field, the provider's order; the list itself must not be null.
     */
    public List<Pair<FilterItem, Runnable>> buildFilters(List<FormField> elements) {
        List<Pair<FilterItem, Runnable>> filters = new ArrayList<>();
        for (FormField element : elements) {
            filters.addAll(buildFiltersFor(element));
        }

        return filters;
    }

    private List<Pair<FilterItem, Runnable>> buildFiltersFor(FormField formField) {
        FilterProvider filterProvider = providers.get(formField.getTypeName());
        if (filterProvider == null) {
            // A type such as "Fallback", reported by FallbackFormElement, has no entry here, so it
            // only logs a warning and yields an empty list.
            Timber.w("No filters value provider found for form element type: " + formField.getTypeName());
            return new ArrayList<>();
        }

        return filterProvider.getFilters(formField);
    }
}
