package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Interface used for deserializing form elements.
 *
 * Implementations are used to serialize and deserialize form elements.
 * For serialization, it's enough to implement {@link #toJsonTree} method.
 * For deserializing it's enough to extend {@link FormElementFactory} class and
 * override {@link FormElementFactory#create(Gson, JsonElement)} method.
 */
public interface FormElement {
    public abstract JsonElement toJsonTree(Gson gson);

    /**
     * Factories get the raw JSON subtree for one element and may return null when it can't be
     * parsed, as DoubleValue's factory does.
     */
    public abstract static class FormElementFactory {
        public abstract FormElement create(Gson context, JsonElement json);
    }
}
