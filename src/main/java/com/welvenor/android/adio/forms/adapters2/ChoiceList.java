package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.welvenor.android.adio.forms.ChoiceAttributes;
import com.welvenor.android.adio.service.JsonResource;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Choices stay in their JSON array order, and toJsonTree writes them back unchanged.
 */
public class ChoiceList implements FormElement {
    protected List<JsonResource<ChoiceAttributes>> choices;

    public ChoiceList(final List<JsonResource<ChoiceAttributes>> choices) {
        this.choices = choices;
    }

    public List<JsonResource<ChoiceAttributes>> getChoices() {
        return choices;
    }

    /**
     * Returns the first choice whose id equals resourceId, or null when none matches. It is a
     * linear scan.
     */
    public JsonResource<ChoiceAttributes> findChoice(final String resourceId) {
        for (final JsonResource<ChoiceAttributes> o : choices) {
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
            // The TypeToken keeps the nested generic type so each element is read as a choice
            // resource.
            final Type choicesType = new TypeToken<List<JsonResource<ChoiceAttributes>>>() {}.getType();
            final List<JsonResource<ChoiceAttributes>> choices = gson.fromJson(json, choicesType);

            return new ChoiceList(choices);
        }
    }
}
