/*
 * Use case that cuts a hierarchy field's selection path at a given selection and stores the
 * shortened path as the field's new value. All work happens when buildUseCase is called, and it
 * then returns an already completed Completable.
 */
package com.welvenor.android.adio.forms.loading;

import com.welvenor.android.adio.common.usecase.SingleUseCase;
import com.welvenor.android.adio.forms.element.HierarchySelectorField;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public class TruncateLoader extends SingleUseCase<String> {

    private final HierarchySelectorField form;

    public TruncateLoader(HierarchySelectorField form, Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
        this.form = form;
    }

    // Drops the given selection and every selection after it
    @Override
    protected Completable buildUseCase(String params) {
        HierarchySelectorField.HierarchyValue value = (HierarchySelectorField.HierarchyValue) form.getValue();
        // Works on a copy, so the old value's list is not modified and the result goes into a
        // fresh HierarchyValue.
        List<String> selections = new ArrayList<>(value.selections);

        // indexOf finds the first match; for an absent selection it is -1, the loop never runs,
        // and the field is reset to an equal copy of its selections.
        int index = selections.indexOf(params);

        // Removes from the end so earlier indexes don't shift; e.g. [A, B, C] with B gives index
        // 1, removes index 2 then 1, leaving [A].
        for (int i = selections.size() - 1; index >= 0 && i >= index; i--) {
            selections.remove(i);
        }

        form.setValue(new HierarchySelectorField.HierarchyValue(selections));

        return Completable.complete();
    }
}
