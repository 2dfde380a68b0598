/*
 * Contract for the ad creation flow's presenter. The screen reports lifecycle events, back and up
 * presses, category and suggestion picks, image changes and button presses through these calls.
 * AdProcessPresenterImpl routes them to a navigator chosen per ad context.
 */
package com.welvenor.android.adio.adprocessing;

import android.os.Bundle;

import com.welvenor.android.adio.adprocessing.categories.Category;
import com.welvenor.android.adio.adprocessing.photorecognition.AdCategory;

public interface AdProcessPresenter {

    void attachScreen(AdProcessScreen screen);

    /**
     * When propertiesSet is false, the implementation shows the step list at once; restoreState is
     * the other place that shows it.
     */
    void initialize(AdProcessScreen screen, boolean propertiesSet, AdContext adContext, String adId, String adCategoryId);

    void onStop();

    void onCategorySelected(Category category);

    void onBackPressed();

    void onUpPressed();

    void navigateToStep(AdProcessStep step);

    void onResume();

    void saveState(Bundle outState);

    void restoreState(Bundle savedInstanceState);

    void onSubmitPressed();

    void onImagesChanged();

    void onSuggestionsRequested();

    void onCategoriesRequested();

    void onCategoryDeselected(Category category);

    void onNextPressed();

    void onSuggestedCategorySelected(AdCategory category);

    void onPhotoRecognitionSkipped();
}
