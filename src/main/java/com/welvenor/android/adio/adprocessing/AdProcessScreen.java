/*
 * View contract that the presenter drives and the navigator is attached to. Visibility queries
 * tell the back handling which overlay, suggestion list, summary or form page is open, so a press
 * can be consumed there. The commands show or hide step content, progress, dialogs and results.
 */
package com.welvenor.android.adio.adprocessing;

import com.welvenor.android.adio.adprocessing.categories.Category;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPagePresentable;
import com.welvenor.android.adio.adprocessing.photorecognition.AdCategory;

import java.util.List;

public interface AdProcessScreen {
    void resetView();
    /**
     * Shows confirmation about ad preview and posting.
     */
    void showConfirmation();

    /**
     * Shows progressbar to indicate background processing.
     */
    void showUploadProgress();

    /**
     * Hides progressbar.
     */
    void hideUploadProgress();

    /**
     * Shows unexpected error screen.
     */
    void showErrorDialog();

    void hideSummary();

    boolean isSummaryVisible();

    void showPhotoRecognition();

    /**
     * Checked first on back; when this overlay is hidden, the presenter also tells the navigator
     * that the products screen closed.
     */
    boolean isOverlayVisible();

    void hideOverlay();

    boolean isCategoryOverlayVisible();

    void hideCategoryOverlay();

    boolean isInFormStep();

    /**
     * Consulted only while isInFormStep is true; together they decide whether a back press stays
     * on the form.
     */
    boolean canGoBackInForm();

    void showFormPage();

    void showSubmitting();

    void showPublishing();

    void showSteps(List<AdProcessStep> array);

    void showSubmitError(String title, String message);

    void showSuggestedCategory(AdCategory adCategory);

    void setStepProgress(int stepNumber, AdProcessStep nextStep);

    void showLandingPage(LandingPagePresentable presentable);

    void showCategory(Category leaf);

    void showStep(AdProcessStep step);

    void hideLoading2();

    /**
     * Set by the presenter according to whether the navigator is on a form or image step.
     */
    void setInteractionEnabled(boolean enabled);

    void setStepTitle(AdProcessStep step);

    void setCurrentStep(AdProcessStep step);

    void showStepNavigation(AdProcessStep step);

    void setToolbarProgress(int progress);

    void showLoading2();

    boolean isSuggestionsVisible();

    void hideSuggestions();

    void showImageUpload();

    void showCategoryPicker();

    void showProductPicker();

    void showRetry();

    void showSuccess();

    void showWarning();

    void dismissDialog();

    void showPreview();

    void clearFormErrors();
}
