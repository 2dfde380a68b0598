/*
 * Drives the ad renew flow on top of BaseNavigator, adding an early product search and a return to
 * FORM once the products screen is passed. Back handling works as in the edit flow: a close event
 * on FORM, and a one-entry step back elsewhere. startProductSearch loads products for the selected
 * category, and BaseNavigator's products observer then picks the next screen. Closing the products
 * screen logs through the base class and then resets the view.
 */
package com.welvenor.android.adio.adprocessing.navigation;

import com.welvenor.android.adio.adprocessing.AdContext;
import com.welvenor.android.adio.adprocessing.AdProcessScreen;
import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.AdProcessStep;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.photorecognition.PhotoRecognitionPresenter;
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingRepository;
import com.welvenor.android.adio.adprocessing.products.ProductsUseCase;
import com.welvenor.android.adio.category.TrackingDispatcher;

/**
 * Renew flow starts with FORM as the only and current step, then searches products as soon as a
 * view attaches, or, when the ad's category is not given, once the form has learnt it.
 */
public class AdRenewNavigator extends BaseNavigator {

    public AdRenewNavigator(final AdProcessState adProcess,
                            final AdImagesController imageRepository,
                            final ProductsUseCase productRepository,
                            final TrackingDispatcher eventBus,
                            final PhotoRecognitionPresenter recognitionUseCase,
                            final SelectionTrackingRepository recognitionTaskRunner) {
        super(adProcess, imageRepository, productRepository, eventBus, recognitionUseCase, recognitionTaskRunner);
        steps.add(AdProcessStep.FORM);
        currentStep = steps.get(0);
    }

    @Override
    public void attachView(AdProcessScreen view) {
        // The base call must come first because it stores the view, which loadProducts calls
        // showLoading2 on. It also sends the HOME and current-step screen events.
        super.attachView(view);
        // When no category is selected yet, the search waits until onAdCategoryLoaded runs.
        if (adProcess.hasSelectedCategory()) {
            startProductSearch();
        }
    }

    @Override
    public void onAdCategoryLoaded() {
        startProductSearch();
    }

    @Override
    public void onBackPressed() {
        if (currentStep == AdProcessStep.FORM) {
            sendFinishEvent(currentStep);
            view.clearFormErrors();
            timber.log.Timber.d("Leaving ad edit flow...");
        } else {
            sendRevertEvent(currentStep);
            // Moves to the entry before the current one. This is only reached when the current
            // step is not FORM.
            currentStep = steps.get(steps.indexOf(currentStep) - 1);
            view.showImageUpload();
        }

        logState();
    }

    @Override
    public void onProductsScreenClosed() {
        // The view is reset only after the base logging has run.
        super.onProductsScreenClosed();
        view.resetView();
    }

    @Override
    public void onProductsScreenPassed() {
        // navigateTo appends FORM only if it is absent, so the list keeps a single FORM entry. It
        // also marks the form as visited.
        navigateTo(AdProcessStep.FORM);
    }

    @Override
    public boolean isEditOrRenewFlow() {
        return true;
    }

    @Override
    public AdContext getAdContext() {
        return AdContext.CONTEXT_AD_RENEW;
    }
}
