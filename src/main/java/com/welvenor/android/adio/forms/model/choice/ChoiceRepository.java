/*
 * Asynchronously loads plain or valued choice lists from a resource path.
 */
package com.welvenor.android.adio.forms.model.choice;

import io.reactivex.Single;

import java.util.List;

public interface ChoiceRepository {
    Single<List<BaseChoice>> getChoices(String path);

    Single<List<ValuedChoice>> getValuedChoices(String path);

}
