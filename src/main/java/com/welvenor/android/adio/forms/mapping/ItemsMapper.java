/*
 * Rx Function that turns a list of JSON-backed MapFormElement resources into ToggleChoice models,
 * the element type the loaders receive from ToggleChoiceRepository; the work is done by
 * FormElementMapper.toSelectOptions, and apply and mapItems return the same result.
 */
package com.welvenor.android.adio.forms.mapping;

import com.welvenor.android.adio.forms.MapFormElement;
import com.welvenor.android.adio.forms.element.FormElementMapper;
import com.welvenor.android.adio.forms.model.choice.ToggleChoice;
import com.welvenor.android.adio.service.JsonResource;

import java.util.List;

public class ItemsMapper implements io.reactivex.functions.Function<List<JsonResource<MapFormElement>>, List<ToggleChoice>> {
    @Override
    public List<ToggleChoice> apply(List<JsonResource<MapFormElement>> choices) throws Exception {
        return mapItems(choices);
    }

    public List<ToggleChoice> mapItems(List<JsonResource<MapFormElement>> choices) {
        return FormElementMapper.toSelectOptions(choices);
    }
}
