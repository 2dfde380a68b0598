/*
 * Asynchronously loads the toggle choices found under a resource path.
 */
package com.welvenor.android.adio.forms.model.choice;

import io.reactivex.Single;

import java.util.List;

public interface ToggleChoiceRepository {
    Single<List<ToggleChoice>> getToggleChoices(String path);
}
