/*
 * Contract for loading a form bundle by id and mode, and for loading the stored search term.
 */
package com.welvenor.android.adio.forms.model;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface FormLoader {
    Single<FormBundle> loadForm(String formId, FormMode mode);

    Completable loadSearchTerm();
}
