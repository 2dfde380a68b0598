package com.welvenor.android.adio.forms.model;

import io.reactivex.b_2;
import io.reactivex.w;

/**
 * Loads form definitions by id and mode, and the stored search term.
 */
public interface FormLoader {
    w<FormBundle> loadForm(String formId, FormMode mode);

    b_2 loadSearchTerm();
}
