/*
 * Chooses the follow-up action for a field summary and returns it in an already resolved Single.
 * Having options takes precedence over the description.
 */
package com.welvenor.android.adio.forms.mapping;

import com.welvenor.android.adio.forms.element.FieldSummary;
import com.welvenor.android.adio.forms.actions.CancelAction;
import com.welvenor.android.adio.forms.actions.FormAction;
import com.welvenor.android.adio.forms.actions.RetryAction;
import com.welvenor.android.adio.utils.StringUtils;

import io.reactivex.Single;

public class StateResolver {
    private FieldSummary form;

    public StateResolver(FieldSummary form) {
        this.form = form;
    }

    /**
     * Returns CancelAction only when the field has no options and a non-blank description; otherwise
     * RetryAction.
     */
    public Single<FormAction> resolve() {
        // When options are present the description is never read.
        if (form.hasOptions()) {
            return Single.just(new RetryAction());
        }

        // A description that StringUtils.isBlank judges blank falls through to RetryAction.
        if (!StringUtils.isBlank(form.getDescription())) {
            return Single.just(new CancelAction());
        }

        return Single.just(new RetryAction());
    }
}
