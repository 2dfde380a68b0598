/*
 * Drives the ad creation flow by forwarding screen events to a BaseNavigator, which
 * NavigatorProvider picks by ad context, and by writing the choices into the shared
 * AdProcessState. Only initialize sets the navigator, so it must run before any method that uses
 * it. Back and up presses share one path: it first closes any visible overlay, then stops if the
 * form can step back, and only otherwise hands the press to the navigator. Saving and restoring go
 * through the state first and the navigator second.
 */
package com.welvenor.android.adio.adprocessing;

import android.os.Bundle;

import com.welvenor.android.adio.adprocessing.navigation.BaseNavigator;
import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider;
import com.welvenor.android.adio.adprocessing.categories.Category;
import com.welvenor.android.adio.adprocessing.photorecognition.AdCategory;

public class AdProcessPresenterImpl implements AdProcessPresenter {

    /**
     * Used only in initialize, to obtain the navigator for the given ad context.
     */
    private NavigatorProvider controllerFactory;
    private AdProcessScreen screen;
    private BaseNavigator controller;
    private AdProcessState state;

    public AdProcessPresenterImpl(NavigatorProvider controllerFactory, AdProcessState adProcessState) {
        this.controllerFactory = controllerFactory;
        this.state = adProcessState;
    }

    @Override
    public void attachScreen(AdProcessScreen screen) {
        // Sets only the screen; the navigator stays unset until initialize runs.
        this.screen = screen;
        screen.resetView();
        timber.log.Timber.e("AdProcessPresenter started without ad context");
    }

    @Override
    public void initialize(AdProcessScreen screen, boolean propertiesSet, AdContext adContext, String adId, String adCategoryId) {
        timber.log.Timber.i("Initialized ad %s process with adId: %s adCategoryId: %s", adContext,adId,adCategoryId);
        this.screen = screen;

        this.controller = controllerFactory.navigatorFor(adContext);
        // The context string is taken from the chosen navigator, not from the adContext argument,
        // so the state holds whatever context that navigator reports.
        this.state.setContextValue(controller.getAdContext().getValue());
        this.state.setAdId(adId);
        this.state.setSelectedCategory(adCategoryId);

        controller.attachView(screen);
        // With propertiesSet true the step list is left unchanged here.
        if (!propertiesSet) {
            this.screen.showSteps(controller.getSteps());
        }
    }

    @Override
    public void onStop() {
        // Pending navigator requests are cancelled before the view is reset.
        controller.cancelRequests();
        screen.resetView();
    }

    @Override
    public void onCategorySelected(Category category) {

        // Unsupported categories only show their call to action and are never selected. Supported
        // non-leaf categories are selected only when photo recognition is enabled for them.
        if (!category.isSupported()) {
            controller.showDialog(category.getCallToAction(), category.getActionUrl());
            return;
        }

        if (category.isLeaf() || category.isPhotoRecognitionEnabled()) {
            controller.selectCategory(category);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onUpPressed() {
        handleBackPress();
    }

    /**
     * On the FORM step, Next goes to the screen's form paging; on every other step it counts as a
     * skip for the navigator.
     */
    @Override
    public void onNextPressed() {
        if (controller.getCurrentStep() == AdProcessStep.FORM) {
            screen.showFormPage();
        } else {
            controller.onSkipPressed();
        }

    }

    @Override
    public void navigateToStep(AdProcessStep step) {
        // The navigator is updated first, so refreshStep queries it after the change rather than
        // before.
        controller.setStep(step);

        screen.setCurrentStep(step);
        screen.showStepNavigation(step);

        refreshStep();
        screen.showStep(step);
    }

    @Override
    public void onResume() {
        refreshStep();
    }

    @Override
    public void saveState(Bundle saveInstanceState) {
        state.saveState(saveInstanceState);
        controller.saveState(saveInstanceState);
    }

    /**
     * State is restored before the navigator, then the step list is shown again from the
     * navigator's restored steps.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        state.restoreState(savedInstanceState);

        controller.restoreState(savedInstanceState);
        screen.showSteps(controller.getSteps());
    }

    @Override
    public void onSubmitPressed() {
        controller.resumeProductSearch();
    }

    @Override
    public void onImagesChanged() {
        controller.resumeRecognition();
    }

    @Override
    public void onSuggestionsRequested() {
        controller.proceedToImageUpload();
    }

    @Override
    public void onCategoriesRequested() {
        controller.skipPhotoRecognition();
    }

    @Override
    public void onCategoryDeselected(Category category) {
        controller.handleCategoryChange(category);
    }

    @Override
    public void onSuggestedCategorySelected(AdCategory adCategory) {
        controller.handleRecognizedProduct(adCategory);
    }

    @Override
    public void onPhotoRecognitionSkipped() {
        controller.skipRecognition();
    }

    /**
     * Order matters: an overlay closes first, then a form that can step back keeps the press,
     * which is only logged here; the navigator sees only presses neither check consumed.
     */
    private void handleBackPress() {
        if (tryCloseOverlay()) {
            timber.log.Timber.d("Back event consumed to close overlay.");
        } else if (tryNavigateBackInForm()) {
            timber.log.Timber.d("Back event consumed to navigate to previous form page.");
        } else {
            controller.onBackPressed();
        }
    }

    /**
     * Overlays are checked in fixed priority: products, suggestions, category, summary. At most
     * one is hidden per press, and only closing the products overlay also notifies the navigator.
     */
    private boolean tryCloseOverlay() {
        boolean handled = false;
        if (screen.isOverlayVisible()) {
            screen.hideOverlay();
            controller.onProductsScreenClosed();
            handled = true;
        } else if (screen.isSuggestionsVisible()) {
            screen.hideSuggestions();
            handled = true;
        } else if (screen.isCategoryOverlayVisible()) {
            screen.hideCategoryOverlay();
            handled = true;
        } else if (screen.isSummaryVisible()) {
            screen.hideSummary();
            handled = true;
        }
        return handled;
    }

    /**
     * Performs no navigation itself; true only means the press stops here.
     */
    private boolean tryNavigateBackInForm() {
        return screen.isInFormStep() && screen.canGoBackInForm();
    }

    /**
     * Screen interaction is enabled exactly when the navigator reports a form or image step; this
     * runs on resume and after each step change.
     */
    private void refreshStep() {
        boolean enabled = controller.isOnFormOrImageStep();
        screen.setInteractionEnabled(enabled);
    }
}
