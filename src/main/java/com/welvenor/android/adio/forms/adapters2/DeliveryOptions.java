/*
 * Maps two boolean flags onto a JSON array of two choice resources and back. Writing builds a
 * ChoiceValue for each flag with ids "delivery" and "includedInPrice" and serializes their
 * resources as a list. Reading parses the list and picks out the selected flag of the resources
 * with those ids.
 */
package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.welvenor.android.adio.service.JsonResource;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link FormElement} that can serve as adapter for two-choice-list
 * element.
 *
 */
public class DeliveryOptions implements FormElement {
    /**
     * Marked transient so Gson's reflective serialization skips both flags; the JSON form comes
     * only from toJsonTree.
     */
    private transient boolean delivery;
    private transient boolean includedInPrice;

    public DeliveryOptions() {
    }

    public DeliveryOptions(final boolean delivery, final boolean priceIncluded) {
        this.delivery = delivery;
        this.includedInPrice = priceIncluded;
    }

    public boolean getDelivery() {
        return delivery;
    }

    public boolean getIncludedInPrice() {
        return includedInPrice;
    }

    @Override
    public JsonElement toJsonTree(final Gson gson) {
        final ChoiceValue deliveryElement = new ChoiceValue("delivery",
                delivery);

        final ChoiceValue includedInPriceElement = new ChoiceValue("includedInPrice",
                includedInPrice);

        // The order is fixed: delivery first, then includedInPrice, each with no label or short
        // label.
        final List<JsonResource<com.welvenor.android.adio.forms.FormElement>> list = new ArrayList<>();
        list.add(deliveryElement.getChoice());
        list.add(includedInPriceElement.getChoice());

        return new JsonParser().parse(gson.toJson(list));
    }

    public static FormElementFactory factory() {
        return new DeliveryOptionsFactory();
    }

    private static class DeliveryOptionsFactory extends FormElementFactory {
        @Override
        public FormElement create(final Gson gson, final JsonElement json) {
            final Type choicesType = new TypeToken<List<JsonResource<com.welvenor.android.adio.forms.FormElement>>>() {
            }.getType();
            final List<JsonResource<com.welvenor.android.adio.forms.FormElement>> options = gson.fromJson(json, choicesType);

            // Defaults apply when an id is absent: an array holding only a "delivery" entry leaves
            // includedInPrice false.
            boolean delivery = false;
            boolean includedInPrice = false;

            // Entries with other ids are ignored. If an id appears twice, the later entry's flag
            // wins because each match overwrites the local.
            for (final JsonResource<com.welvenor.android.adio.forms.FormElement> option : options) {
                if (option.getId().equals("delivery")) {
                    delivery = option.getAttributes().isSelected();
                } else if (option.getId().equals("includedInPrice")) {
                    includedInPrice = option.getAttributes().isSelected();
                }
            }

            return new DeliveryOptions(delivery, includedInPrice);
        }
    }
}
