/*
 * Drives the ad edit flow on top of BaseNavigator. Its step list starts with FORM as the only step
 * and the current step, and the context it reports is the edit one. Pressing back on FORM sends a
 * close tracking event and clears form errors instead of moving. Pressing back on any later step
 * sends a revert event, moves to the entry before the current one and shows image upload. Passing
 * the products screen throws an IllegalStateException.
 */
package com.welvenor.android.adio.adprocessing.navigation;

import com.welvenor.android.adio.adprocessing.AdContext;
import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.AdProcessStep;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.photorecognition.PhotoRecognitionPresenter;
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingRepository;
import com.welvenor.android.adio.adprocessing.products.ProductsUseCase;
import com.welvenor.android.adio.category.TrackingDispatcher;

public class AdEditNavigator extends BaseNavigator {

    public AdEditNavigator(final AdProcessState adProcess,
                           final AdImagesController imageRepository,
                           final ProductsUseCase productRepository,
                           final TrackingDispatcher eventBus,
                           final PhotoRecognitionPresenter recognitionUseCase,
                           final SelectionTrackingRepository recognitionTaskRunner) {
        super(adProcess, imageRepository, productRepository, eventBus, recognitionUseCase, recognitionTaskRunner);
        steps.add(AdProcessStep.FORM);
        // FORM is the first entry, so pressing back while it is current takes the close branch in
        // onBackPressed.
        currentStep = steps.get(0);
    }

    @Override
    public void onBackPressed() {
        if (currentStep == AdProcessStep.FORM) {
            sendFinishEvent(currentStep);
            view.clearFormErrors();
            timber.log.Timber.d("Leaving ad edit flow...");
        } else {
            sendRevertEvent(currentStep);
            // Steps back one entry in the list: with steps [FORM, IMAGE_UPLOAD] and IMAGE_UPLOAD
            // current, index 1 - 1 = 0 selects FORM.
            currentStep = steps.get(steps.indexOf(currentStep) - 1);
            view.showImageUpload();
        }

        logState();
    }

    @Override
    public boolean isEditOrRenewFlow() {
        return true;
    }

    @Override
    public AdContext getAdContext() {
        return AdContext.CONTEXT_AD_EDIT;
    }

    @Override
    public void onProductsScreenPassed() {
        // rejectAction always throws, and its message names the context that getAdContext returns.
        rejectAction("onProductsScreenPassed");
    }
}
