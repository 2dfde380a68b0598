/*
 * Holds an optional minimum and maximum with a currency id, mapped to "min", "max" and
 * "currencyId" by Gson reflection. The code constructor cleans each bound through valueOrDefault,
 * while the factory builds the object straight from JSON without that step.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

public class RangeValue implements FormElement {
    @SerializedName("min") private Double min;
    @SerializedName("max") private Double max;
    @SerializedName("currencyId") private String currencyId;

    public RangeValue() {
        // No-args constructor needed for deserialization
    }

    public RangeValue(final Double min, final Double max, final String currencyId) {
        // Both bounds use a null default, so new RangeValue(NaN, 100.0, c) stores min null and max
        // 100.0.
        this.min = valueOrDefault(min, null);
        this.max = valueOrDefault(max, null);
        this.currencyId = currencyId;
    }

    /**
     * Returns defaultValue for null or NaN and the value itself otherwise, including infinities.
     */
    private Double valueOrDefault(final Double value, final Double defaultValue) {
        if (value == null || value.isNaN()) {
            return defaultValue;
        }
        return value;
    }

    public Double getMin() {
        return min;
    }

    public Double getMax() {
        return max;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        return new JsonParser().parse(gson.toJson(this));
    }

    public static FormElementFactory factory() {
        return new RangeValueFactory();
    }

    private static class RangeValueFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            return gson.fromJson(json, RangeValue.class);
        }
    }
}
