/*
 * Base for per-field-type filter builders: getFilters returns nothing for a field with an empty
 * value and otherwise delegates to the subclass's buildFilters. Subclasses build every FilterItem
 * through createFilter, so titles resolve the same way for all types. Each returned pair joins a
 * filter with the action that removes it from the field.
 */
package com.welvenor.android.adio.forms.filter.provider;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.filter.model.FilterItem;

import java.util.Collections;
import java.util.List;

public abstract class FilterProvider {

    abstract List<Pair<FilterItem, Runnable>> buildFilters(FormField element);

    public List<Pair<FilterItem, Runnable>> getFilters(FormField element) {
        // An empty value yields the shared immutable empty list, so callers must not add to this
        // result.
        return element.getValue().isEmpty() ? Collections.emptyList() : buildFilters(element);
    }

    protected FilterItem createFilter(String key, String name, String value, String template, String label) {
        template = resolveTemplate(template, value, label);
        return new FilterItem(key, name, value, template);
    }

    // Fills in the title template; without a template the value itself is the title.
    private String resolveTemplate(String filterTitleTemplate, String value, String label) {
        if (filterTitleTemplate != null) {
            // Only one placeholder is replaced, and {{ value }} is checked first: "From {{ value
            // }} to {{ label }}" with value 5 becomes "From 5 to {{ label }}".
            if (filterTitleTemplate.contains("{{ value }}")) {
                return filterTitleTemplate.replace("{{ value }}", value);
            } else if (filterTitleTemplate.contains("{{ label }}")) {
                return filterTitleTemplate.replace("{{ label }}", label);
            }
        }

        return filterTitleTemplate != null ? filterTitleTemplate : value;
    }
}
