/*
 * Wraps one choice resource, an id with type "choice" and a forms.FormElement body holding label,
 * selected flag and short label, and reads or writes it as a single JSON object. Each public
 * string constructor delegates down the chain, filling a missing label and short label with null,
 * until the private constructor builds the resource. The factory instead gets the whole resource
 * from Gson.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.welvenor.android.adio.service.JsonResource;

import java.lang.reflect.Type;

public class ChoiceValue implements FormElement {
    /**
     * The generic argument is the forms package FormElement class, not this package's FormElement
     * interface.
     */
    private JsonResource<com.welvenor.android.adio.forms.FormElement> choice;

    public ChoiceValue() {
    }

    public ChoiceValue(final String choice, final boolean selected) {
        this(choice, selected, null);
    }

    public ChoiceValue(final String choice, final boolean selected, final String label) {
        this(choice, selected, label, null);
    }

    public ChoiceValue(final String choice, final boolean selected, final String label, final String shortLabel) {
        // Example: new ChoiceValue("delivery", true) ends here with label and shortLabel both
        // null.
        this(choice, new com.welvenor.android.adio.forms.FormElement(label, selected, shortLabel));
    }

    public ChoiceValue(final JsonResource<com.welvenor.android.adio.forms.FormElement> choice) {
        this.choice = choice;
    }

    private ChoiceValue(final String id, final com.welvenor.android.adio.forms.FormElement choiceValue) {
        this.choice = new JsonResource<>(id, "choice", choiceValue);
    }

    public JsonResource<com.welvenor.android.adio.forms.FormElement> getChoice() {
        return choice;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        return new JsonParser().parse(gson.toJson(choice));
    }

    public static FormElementFactory factory() {
        return new ChoiceValueFactory();
    }

    private static class ChoiceValueFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            final Type valueType = new TypeToken<JsonResource<com.welvenor.android.adio.forms.FormElement>>() {
            }.getType();
            final JsonResource<com.welvenor.android.adio.forms.FormElement> formElement = gson.fromJson(json, valueType);

            return new ChoiceValue(formElement);
        }
    }
}
