/*
 * Static converters that turn server choice data and form element resources into the form's choice
 * and option models, plus helpers that unpack a list of raw strings into one value or a pair. Each
 * list converter builds a new list in input order, one output per input, and returns an empty list
 * when its input is null.
 */
package com.welvenor.android.adio.forms.element;

import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.MapFormElement;
import com.welvenor.android.adio.forms.choice.Choice;
import com.welvenor.android.adio.forms.model.choice.BaseChoice;
import com.welvenor.android.adio.forms.model.choice.Option;
import com.welvenor.android.adio.forms.model.choice.ToggleChoice;
import com.welvenor.android.adio.forms.model.choice.ValuedChoice;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.utils.StringUtils;

import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FormElementMapper {

    public static List<ValuedChoice> toChoices(List<Choice> itemChoices) {
        List<ValuedChoice> options = new ArrayList<>();

        if (itemChoices != null) {
            for (Choice serverChoice : itemChoices) {
                // The last argument is true only when the choice's text is not blank by
                // StringUtils.isBlank, so a choice with text "x" is flagged true and one with text
                // of only spaces is flagged false.
                options.add(new ValuedChoice(
                        serverChoice.getId(),
                        serverChoice.getLabel(),
                        serverChoice.isSelected(),
                        serverChoice.getText(),
                        !StringUtils.isBlank(serverChoice.getText()))
                );
            }
        }

        return options;
    }

    public static List<BaseChoice> toSimpleModels(List<Choice> itemChoices) {
        List<BaseChoice> options = new ArrayList<>();

        if (itemChoices != null) {
            for (Choice serverChoice : itemChoices) {
                options.add(new BaseChoice(
                        serverChoice.getId(),
                        serverChoice.getLabel(),
                        serverChoice.isSelected()
                ));
            }
        }

        return options;
    }

    public static List<ToggleChoice> toSelectOptions(List<JsonResource<MapFormElement>> itemChoices) {
        List<ToggleChoice> options = new ArrayList<>();

        if (itemChoices != null) {
            for (JsonResource<MapFormElement> serverChoice : itemChoices) {
                // Attributes are used without a check, so each resource in the list must carry
                // them.
                MapFormElement attributes = serverChoice.getAttributes();
                options.add(new ToggleChoice(
                        serverChoice.getId(),
                        attributes.getLabel(),
                        attributes.isSelected(),
                        attributes.isLeaf()
                        )
                );
            }
        }

        return options;
    }


    /**
     * Builds one Option from the resource id and the label in its attributes; unlike the list
     * converters it does no null check on its argument.
     */
    public static Option toRangeModel(JsonResource<FormElement> itemChoices) {
        return Option.create(
                itemChoices.getId(), itemChoices.getAttributes().getLabel()
        );
    }

    public static String singleValue(List<String> value) {
        // Yields the sole element of a one-item list and null for anything else: ["5"] gives "5",
        // while null, [] or ["5", "6"] give null.
        return (value != null && value.size() == 1) ? value.get(0) : null;
    }

    public static Pair<String, String> pairValue(List<String> value) {
        String first = null;
        String second = null;

        // Both parts stay null unless the list has exactly two items, so ["1", "9"] gives ("1",
        // "9") and a one- or three-item list gives (null, null); a Pair object is returned in
        // every case.
        if (value != null && value.size() == 2) {
            first = value.get(0);
            second = value.get(1);
        }

        return new Pair<>(first, second);
    }
}
