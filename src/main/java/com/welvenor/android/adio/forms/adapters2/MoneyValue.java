/*
 * Holds an optional amount with a currency id and maps both to same-named JSON properties through
 * Gson's reflection. The factory lets Gson build the object directly, so the constructor's NaN
 * check runs only for values created in code.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

/**
 * FormElement that has given {@link #amount} represented by {@link Double} class and {@link #currencyId}
 * represented by String class.
 */
public class MoneyValue implements FormElement {
    @SerializedName("currencyId") private String currencyId;
    @SerializedName("amount") private Double amount;

    public MoneyValue() {
        // No-args constructor needed for deserialization
    }

    public MoneyValue(final Double amount, final String currencyId) {
        this.currencyId = currencyId;
        // Example: new MoneyValue(Double.NaN, c) stores amount null, which Gson then writes as
        // null or omits depending on its null setting.
        if (amount == null || amount.isNaN()) {
            this.amount = null;
        } else {
            this.amount = amount;
        }
    }

    public Double getAmount() {
        return amount;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        return new JsonParser().parse(gson.toJson(this));
    }

    public static FormElementFactory factory() {
        return new MoneyValueFactory();
    }

    private static class MoneyValueFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            return gson.fromJson(json, MoneyValue.class);
        }
    }
}
