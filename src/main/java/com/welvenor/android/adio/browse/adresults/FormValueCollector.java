/*
 * Turns a filter list into query parameters, one per enabled item, keyed by name.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.forms.filter.model.FilterItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FormValueCollector {

    /**
     * Collect enabled filter values
     */
    public Map<String, String> collectValues(List<FilterItem> items) {
        // A new map on every call, which the repository then extends with the search term.
        final Map<String, String> params = new HashMap<>();

        for (FilterItem item : items) {
            final boolean enabled = item.isEnabled();
            if (enabled) {
                final String key = item.name;
                final String value = item.value;
                // For duplicate names the later enabled item wins; a null value is stored as null.
                params.put(key, value);
            }
        }

        return params;
    }
}
