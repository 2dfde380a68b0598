/*
 * Holds an optional integer taken from a string and writes it as a JSON number or JSON null. The
 * factory reads the element's string form, so both "42" and 42 in JSON give 42.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

public class IntegerValue implements FormElement {
    private Integer value;

    public IntegerValue() {
    }

    public IntegerValue(final String value) {
        try {
            this.value = Integer.parseInt(value);
        } catch (final NumberFormatException nfe) {
            this.value = null;
        }
    }

    public Integer getValue() {
        return value;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        return (value == null) ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    public static FormElementFactory factory() {
        return new IntegerValueFactory();
    }

    private static class IntegerValueFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            return new IntegerValue(json.getAsString());
        }
    }
}
