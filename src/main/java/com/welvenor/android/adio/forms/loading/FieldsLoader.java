/*
 * Use case that loads the toggle choices for one level of a hierarchy field and turns them into
 * SelectOptions. The PageRequest's name goes through the field's lookup before reaching the
 * repository, and its index picks the field item string that every option of the page carries as
 * its value. Scheduling comes from the SingleResultUseCase base through the two schedulers passed
 * to the constructor.
 */
package com.welvenor.android.adio.forms.loading;

import com.welvenor.android.adio.common.usecase.SingleResultUseCase;
import com.welvenor.android.adio.forms.element.HierarchySelectorField;
import com.welvenor.android.adio.forms.model.choice.SelectOption;
import com.welvenor.android.adio.forms.model.choice.ToggleChoice;
import com.welvenor.android.adio.forms.model.choice.ToggleChoiceRepository;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class FieldsLoader extends SingleResultUseCase<List<SelectOption>, PageRequest> {
    private final ToggleChoiceRepository fetcher;
    private final HierarchySelectorField form;

    public FieldsLoader(HierarchySelectorField form, ToggleChoiceRepository fetcher, Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
        this.form = form;
        this.fetcher = fetcher;
    }

    @Override
    protected Single<List<SelectOption>> buildUseCase(PageRequest pr) {
        return fetchFields(pr);
    }

    private Single<List<SelectOption>> fetchFields(PageRequest index) {
        // form.lookup is evaluated when buildUseCase is called, not when the returned Single is
        // subscribed.
        return fetcher.getToggleChoices(form.lookup(index.name))
                .map(new Function<List<ToggleChoice>, List<SelectOption>>() {
                    @Override
                    public List<SelectOption> apply(List<ToggleChoice> choices) throws Exception {
                        List<SelectOption> options = new ArrayList<>();
                        // Each option keeps the choice's key, label and checked flag and gets the
                        // same value; with an empty choice list the loop never runs, so the item
                        // at index.index is never read and an empty list is returned.
                        for (int i = 0; i < choices.size(); i++) {
                            ToggleChoice choice = choices.get(i);
                            String value = form.getItems().get(index.index);
                            options.add(new SelectOption(choice.key, choice.label, value, choice.checked));
                        }

                        return options;
                    }
                });
    }
}
