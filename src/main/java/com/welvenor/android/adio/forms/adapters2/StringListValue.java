/*
 * Holds a list of strings and reads or writes it as a JSON array. The factory reads through a
 * TypeToken for List<String>, and toJsonTree serializes the list with Gson and reparses the text
 * into a tree.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * FormElement that has given {@link #values} represented by List of Strings.
 *
 */
public class StringListValue implements FormElement {
    private List<String> values;

    public StringListValue(final List<String> values) {
        // The list is kept as given, so later changes by the caller show in the output.
        this.values = values;
    }

    public List<String> getValues() {
        return values;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        // A null list gives JSON null, since Gson writes a null source as "null".
        return new JsonParser().parse(gson.toJson(values));
    }

    public static FormElementFactory factory() {
        return new StringListValueFactory();
    }

    private static class StringListValueFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            final Type valuesType = new TypeToken<List<String>>() {}.getType();
            final List<String> values = gson.fromJson(json, valuesType);

            return new StringListValue(values);
        }
    }
}
