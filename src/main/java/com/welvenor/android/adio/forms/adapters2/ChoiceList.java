/*
 * Holds an ordered list of choice resources and converts it to and from a JSON array. The factory
 * reads the array through Gson with a TypeToken so the generic element type survives erasure, and
 * toJsonTree writes the list back through Gson and reparses the text into a tree.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.welvenor.android.adio.service.JsonResource;

import java.lang.reflect.Type;
import java.util.List;

public class ChoiceList implements FormElement {
    protected List<JsonResource<com.welvenor.android.adio.forms.FormElement>> choices;

    public ChoiceList(final List<JsonResource<com.welvenor.android.adio.forms.FormElement>> choices) {
        this.choices = choices;
    }

    public List<JsonResource<com.welvenor.android.adio.forms.FormElement>> getChoices() {
        return choices;
    }

    /**
     * Scans in list order and returns the first resource whose id equals resourceId, or null when
     * none does. With duplicate ids, later entries are never found.
     */
    public JsonResource<com.welvenor.android.adio.forms.FormElement> findChoice(final String resourceId) {
        for (final JsonResource<com.welvenor.android.adio.forms.FormElement> o : choices) {
            if (o.getId().equals(resourceId)) {
                return o;
            }
        }
        return null;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        return new JsonParser().parse(gson.toJson(choices));
    }

    public static FormElementFactory factory() {
        return new ChoiceListFactory();
    }

    private static class ChoiceListFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            final Type choicesType = new TypeToken<List<JsonResource<com.welvenor.android.adio.forms.FormElement>>>() {}.getType();
            final List<JsonResource<com.welvenor.android.adio.forms.FormElement>> choices = gson.fromJson(json, choicesType);

            return new ChoiceList(choices);
        }
    }
}
