/*
 * Holds one string and reads or writes it as a bare JSON string.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class TextValue implements FormElement {
    private String text;

    public TextValue() {
    }

    public TextValue(final String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        // Gson turns a null text into JSON null.
        return gson.toJsonTree(text);
    }

    public static FormElementFactory factory() {
        return new TextValueFactory();
    }

    private static class TextValueFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            // Only primitives are read as text, so a number 5 becomes "5", while an object, array
            // or JSON null becomes the empty string.
            final String formValue = json.isJsonPrimitive() ? json.getAsString() : "";

            return new TextValue(formValue);
        }
    }
}
