package com.welvenor.android.adio.forms.model.choice;

import io.reactivex.w;

import java.util.List;

/**
 * Loads choices by resource path; the JSON implementation strips one leading slash.
 */
public interface ChoiceRepository {
    w<List<BaseChoice>> getChoices(String path);

    w<List<ValuedChoice>> getValuedChoices(String path);

}
