/*
 * Turns a text field into one filter whose name is the field key and whose value is the typed
 * text.
 */
package com.welvenor.android.adio.forms.filter.provider;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.TextField;
import com.welvenor.android.adio.forms.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class TextFilterProvider extends FilterProvider {

    @Override
    List<Pair<FilterItem, Runnable>> buildFilters(FormField element) {
        List<Pair<FilterItem, Runnable>> filters = new ArrayList<>();
        TextField item = (TextField) element;
        // The %s format only copies the key, so the name equals the key.
        String name = String.format("%s", item.key);
        String value = item.getValue().text;
        String title = item.getTitle();
        // The hint is the title template and the title fills {{ label }}, while {{ value }} takes
        // the typed text: "Search: {{ value }}" with text shoes becomes "Search: shoes".
        FilterItem filter = createFilter(element.key, name, value, item.getHint(), title);

        Runnable resetAction = () -> item.setValue(TextField.TextValue.empty());

        filters.add(new Pair<>(filter, resetAction));

        return filters;
    }
}
