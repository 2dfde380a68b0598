package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Used to serialize instances of {@link FormElement} interface to JSON.
 * In order to be able to serialize instances of {@link FormElement}, a method
 * {@link FormElement#toJsonTree(Gson)} needs to be implemented.
 */
public class FormElementSerializer implements JsonSerializer<FormElement> {
    /**
     * Each element serializes itself with this Gson, not with the context passed to serialize.
     */
    private Gson gson;

    public FormElementSerializer(final Gson gson) {
        this.gson = gson;
    }

    @Override
    public JsonElement serialize(final FormElement src, final Type typeOfSrc, final JsonSerializationContext context) {
        // A null element gives a null result, and any other element delegates to its own
        // toJsonTree.
        return (src == null) ? null : src.toJsonTree(gson);
    }
}
