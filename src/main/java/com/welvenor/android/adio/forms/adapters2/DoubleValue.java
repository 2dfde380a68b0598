/*
 * Holds an optional double and writes it as a bare JSON number or JSON null. The factory reads the
 * element through Gson and passes it through the constructor, so NaN and null both end up stored
 * as null.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import timber.log.Timber;

/**
 * FormElement that has given {@link #value} represented by {@link Double} class.
 */
public class DoubleValue implements FormElement {
    private Double value;

    public DoubleValue(final Double value) {
        // Normalizing here means toJsonTree needs only a null check, and NaN is written as JSON
        // null.
        if (value == null || value.isNaN()) {
            this.value = null;
        } else {
            this.value = value;
        }
    }

    public Double getValue() {
        return value;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        return (value == null) ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    public static FormElementFactory factory() {
        return new DoubleValueFactory();
    }

    private static class DoubleValueFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            Double doubleParsed;
            try {
                doubleParsed = gson.fromJson(json, Double.class);
            } catch (final NumberFormatException e) {
                Timber.e("Error deserializing double value %s\nerror message: %s", json, e.toString());
                // A number Gson cannot parse is logged and yields null instead of a DoubleValue,
                // so callers must handle a null element.
                return null;
            }

            return new DoubleValue(doubleParsed);
        }
    }
}
