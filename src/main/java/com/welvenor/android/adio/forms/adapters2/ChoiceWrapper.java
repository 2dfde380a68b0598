/*
 * Holds a ChoiceValue and gives it a separate FormElement type with the same JSON shape.
 * Serialization delegates to the inner value, and the factory reads the same single resource
 * object that the ChoiceValue factory reads, then wraps it twice.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welvenor.android.adio.service.JsonResource;

import java.lang.reflect.Type;

public class ChoiceWrapper implements FormElement {
    private ChoiceValue choice;

    public ChoiceWrapper(final ChoiceValue choice) {
        this.choice = choice;
    }

    public ChoiceValue getChoice() {
        return choice;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        return choice.toJsonTree(gson);
    }

    public static FormElementFactory factory() {
        return new ChoiceWrapperFactory();
    }

    private static class ChoiceWrapperFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            final Type valueType = new TypeToken<JsonResource<com.welvenor.android.adio.forms.FormElement>>() {
            }.getType();
            final JsonResource<com.welvenor.android.adio.forms.FormElement> formElement = gson.fromJson(json, valueType);

            // Building the ChoiceValue first keeps read and write symmetric, because toJsonTree
            // hands back exactly this resource.
            return new ChoiceWrapper(new ChoiceValue(formElement));
        }
    }
}
