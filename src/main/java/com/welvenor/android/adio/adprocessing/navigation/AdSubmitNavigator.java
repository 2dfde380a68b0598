/*
 * Drives the ad submit flow, which starts at the primary category picker as its only and current
 * step. The step list then grows through BaseNavigator as categories, images and products are
 * chosen. Pressing back on the primary picker sends a close event and clears form errors; pressing
 * back elsewhere sends a revert event, moves to the previous entry and shows image upload. It
 * keeps the base defaults for isEditOrRenewFlow and onProductsScreenPassed.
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

public class AdSubmitNavigator extends BaseNavigator {

    public AdSubmitNavigator(final AdProcessState adProcess,
                             final AdImagesController imageRepository,
                             final ProductsUseCase productRepository,
                             final TrackingDispatcher eventBus,
                             final PhotoRecognitionPresenter recognitionUseCase,
                             final SelectionTrackingRepository recognitionTaskRunner) {
        super(adProcess, imageRepository, productRepository, eventBus, recognitionUseCase, recognitionTaskRunner);
        steps.add(AdProcessStep.CATEGORY_SELECT_PRIMARY);
        currentStep = steps.get(0);
    }

    @Override
    public void onBackPressed() {
        if (currentStep == AdProcessStep.CATEGORY_SELECT_PRIMARY) {
            sendFinishEvent(currentStep);
            view.clearFormErrors();
        } else {
            sendRevertEvent(currentStep);
            // With steps [CATEGORY_SELECT_PRIMARY, IMAGE_UPLOAD, FORM] and FORM current, index 2 -
            // 1 = 1 selects IMAGE_UPLOAD.
            currentStep = steps.get(steps.indexOf(currentStep) - 1);
            view.showImageUpload();
        }

        logState();
    }

    @Override
    public AdContext getAdContext() {
        return AdContext.CONTEXT_AD_SUBMIT;
    }
}
