/*
 * Holds a price with a VAT flag, mapped to the "price" and "vat" JSON properties by Gson
 * reflection, both when writing and when the factory reads.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

public class PriceValue implements FormElement {
    @SerializedName("price") private Double price;
    @SerializedName("vat") private boolean vat;

    public PriceValue() {
        // No argument constructor for deserialization.
    }

    public PriceValue(final String price, final boolean vat) {
        try {
            this.price = Double.parseDouble(price);
        } catch (final NumberFormatException nfe) {
            // Unlike IntegerValue, an unparsable string falls back to 0.0 rather than null: "abc"
            // gives 0.0, and "12.50" gives 12.5.
            this.price = 0.0;
        }
        this.vat = vat;
    }

    public Double getPrice() {
        return price;
    }

    public boolean getVat() {
        return vat;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        return new JsonParser().parse(gson.toJson(this));
    }

    public static FormElementFactory factory() {
        return new PriceValueFactory();
    }

    private static class PriceValueFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            // This path bypasses the string-parsing constructor, so the 0.0 fallback applies only
            // to values built in code.
            return gson.fromJson(json, PriceValue.class);
        }
    }
}
