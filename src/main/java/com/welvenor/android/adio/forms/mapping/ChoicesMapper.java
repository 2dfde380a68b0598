/*
 * Rx Function adapter that turns raw Choice lists into BaseChoice models through
 * FormElementMapper.toSimpleModels; apply and map give the same result, so it can go into Rx
 * operators or be called directly.
 */
package com.welvenor.android.adio.forms.mapping;

import com.welvenor.android.adio.forms.choice.Choice;
import com.welvenor.android.adio.forms.element.FormElementMapper;
import com.welvenor.android.adio.forms.model.choice.BaseChoice;

import io.reactivex.functions.Function;

import java.util.List;

public class ChoicesMapper implements Function<List<Choice>, List<BaseChoice>> {
    @Override
    public List<BaseChoice> apply(List<Choice> choices) throws Exception {
        return map(choices);
    }

    public List<BaseChoice> map(List<Choice> choices) throws Exception {
        return FormElementMapper.toSimpleModels(choices);
    }
}
