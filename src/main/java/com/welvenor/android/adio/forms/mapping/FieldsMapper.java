/*
 * Rx Function adapter that turns raw Choice lists into ValuedChoice models through
 * FormElementMapper.toChoices; apply and map return the same result, for use in Rx chains or
 * direct calls.
 */
package com.welvenor.android.adio.forms.mapping;

import com.welvenor.android.adio.forms.choice.Choice;
import com.welvenor.android.adio.forms.element.FormElementMapper;
import com.welvenor.android.adio.forms.model.choice.ValuedChoice;

import io.reactivex.functions.Function;

import java.util.List;

public class FieldsMapper implements Function<List<Choice>, List<ValuedChoice>> {
    @Override
    public List<ValuedChoice> apply(List<Choice> choices) throws Exception {
        return map(choices);
    }

    public List<ValuedChoice> map(List<Choice> choices) throws Exception {
        return FormElementMapper.toChoices(choices);
    }
}
