/*
 * Holds a list of phone number resources and reads or writes it as a JSON array. The factory uses
 * a TypeToken so Gson keeps the JsonResource<PhoneNumber> element type, and toJsonTree serializes
 * the list with Gson and reparses the text into a tree.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.welvenor.android.adio.forms.PhoneNumber;
import com.welvenor.android.adio.service.JsonResource;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Holds custom number of phone number resources.
 */
public class ItemList implements FormElement {
    /**
     * Stays null after the no-argument constructor. In that case toJsonTree yields JSON null,
     * because Gson writes a null source as "null".
     */
    private List<JsonResource<PhoneNumber>> items;

    public ItemList() {
    }

    public ItemList(final List<JsonResource<PhoneNumber>> items) {
        this.items = items;
    }

    public List<JsonResource<PhoneNumber>> getItems() {
        return items;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        return new JsonParser().parse(gson.toJson(items));
    }

    public static FormElementFactory factory() {
        return new ItemListFactory();
    }

    private static class ItemListFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            final Type itemsType = new TypeToken<List<JsonResource<PhoneNumber>>>() {}.getType();
            final List<JsonResource<PhoneNumber>> items = gson.fromJson(json, itemsType);
            return new ItemList(items);
        }
    }
}
