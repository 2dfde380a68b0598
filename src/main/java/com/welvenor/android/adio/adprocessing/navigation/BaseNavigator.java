/*
 * Tracks where the user is in an ad process as an ordered list of steps plus a current step, and
 * turns user actions and async results into view calls and tracking events. navigateTo is the
 * central move: it appends a step once, makes it current, dispatches a screen event and shows that
 * step's screen. removeStepsAfter trims the list when a category choice changes. Category,
 * recognition and product decisions read and write the shared AdProcessState, and three RxJava
 * observers continue the flow when product loading, photo recognition or selection tracking
 * finishes. attachView must run before any method that touches the view, and it also sets the
 * start time used in every tracking summary.
 */
package com.welvenor.android.adio.adprocessing.navigation;

import android.os.Bundle;

import com.welvenor.android.adio.adprocessing.AdContext;
import com.welvenor.android.adio.adprocessing.AdProcessScreen;
import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.AdProcessStep;
import com.welvenor.android.adio.adprocessing.ProcessFeedback;
import com.welvenor.android.adio.adprocessing.categories.Category;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.images.Image;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPagePresentable;
import com.welvenor.android.adio.adprocessing.landingpage.PhotoRecReviewPresentable;
import com.welvenor.android.adio.adprocessing.photorecognition.AdCategory;
import com.welvenor.android.adio.adprocessing.photorecognition.PhotoRecognitionPresenter;
import com.welvenor.android.adio.adprocessing.photorecognition.SuggestedCategories;
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTracking;
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingRepository;
import com.welvenor.android.adio.adprocessing.products.ProductsData;
import com.welvenor.android.adio.adprocessing.products.ProductsUseCase;
import com.welvenor.android.adio.adprocessing.tracking.BackButtonTracking;
import com.welvenor.android.adio.adprocessing.tracking.CloseButtonTracking;
import com.welvenor.android.adio.adprocessing.tracking.ImageUploadNextTracking;
import com.welvenor.android.adio.adprocessing.tracking.ImageUploadSkipTracking;
import com.welvenor.android.adio.adprocessing.tracking.ScreenName;
import com.welvenor.android.adio.adprocessing.tracking.ScreenTracking;
import com.welvenor.android.adio.category.TrackingDispatcher;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public abstract class BaseNavigator {

    /**
     * Set by attachView and null until then, so every method that calls the view needs an attached
     * screen first.
     */
    protected AdProcessScreen view;
    protected AdProcessStep currentStep;
    /**
     * The ordered steps of this process. navigateTo and addStep append only steps that are absent,
     * and each subclass constructor seeds the first entry.
     */
    protected final List<AdProcessStep> steps = new ArrayList<>();

    protected final AdProcessState adProcess;
    protected final AdImagesController imageRepository;
    private final ProductsUseCase productRepository;
    protected final TrackingDispatcher eventBus;
    private final PhotoRecognitionPresenter recognitionUseCase;
    private final SelectionTrackingRepository recognitionTaskRunner;
    /**
     * submitAd stores adId and location so that the async selection-tracking observer can publish
     * with them later.
     */
    private String adId;
    private ProcessFeedback location;
    /**
     * Set on each attachView and passed to createSummary for every screen event and for the
     * landing page.
     */
    private long startTime;

    public BaseNavigator(final AdProcessState adProcess,
                         final AdImagesController imageRepository,
                         final ProductsUseCase productRepository,
                         final TrackingDispatcher eventBus,
                         final PhotoRecognitionPresenter recognitionUseCase,
                         final SelectionTrackingRepository recognitionTaskRunner) {
        this.adProcess = adProcess;
        this.imageRepository = imageRepository;
        this.productRepository = productRepository;
        this.eventBus = eventBus;
        this.recognitionUseCase = recognitionUseCase;
        this.recognitionTaskRunner = recognitionTaskRunner;
    }

    /**
     * The view and the start time are set before the two screen events are built, so both events
     * carry a summary that starts from now.
     */
    public void attachView(final AdProcessScreen view) {
        this.view = view;

        startTime = System.currentTimeMillis();
        sendPageEvent(ScreenName.HOME);
        final ScreenName screenName = ScreenName.from(currentStep);
        sendPageEvent(screenName);
    }

    public void cancelRequests() {
        // Disposes the recognition and selection-tracking use cases so that their observers stop
        // receiving results.
        recognitionUseCase.dispose();
        recognitionTaskRunner.dispose();
    }

    public List<AdProcessStep> getSteps() {
        // Returns the list field itself, so changes made by a caller affect navigation.
        return steps;
    }

    public AdProcessStep getCurrentStep() {
        return currentStep;
    }

    /**
     * Changes only the current step: it adds nothing to the list, dispatches no event and shows no
     * screen.
     */
    public void setStep(final AdProcessStep step) {
        currentStep = step;
        logState();
    }

    public abstract void onBackPressed();

    /**
     * When the pick changes the category after the form or products were visited and the form has
     * edits, the category goes to view.showCategory instead of being applied. Otherwise
     * handleCategoryChange applies it at once.
     */
    public void selectCategory(final Category category) {
        if (adProcess.isCategoryChanged(category.getId()) &&
                adProcess.hasVisitedFormOrProduct() &&
                adProcess.isFormDirty()) {
            view.showCategory(category);
        } else {
            handleCategoryChange(category);
        }
    }

    /**
     * Valid only on the primary or secondary picker; on any other step it throws
     * IllegalStateException after the state changes above have run.
     */
    public void handleCategoryChange(final Category category) {
        final boolean isCategoryPicker = getCurrentStep() == AdProcessStep.CATEGORY_SELECT_PRIMARY;
        final boolean isProductPicker = getCurrentStep() == AdProcessStep.CATEGORY_SELECT_SECONDARY;
        final boolean isRecognitionEnabledCategory = category.isPhotoRecognitionEnabled();

        // A recognition-enabled category, a first pick or a changed pick drops every step after
        // the current picker and resets the category. removeStepsAfter throws
        // IllegalArgumentException if that picker is not in the list.
        if (shouldRecordCategory(category)) {
            removeStepsAfter(isProductPicker ? AdProcessStep.CATEGORY_SELECT_SECONDARY : AdProcessStep.CATEGORY_SELECT_PRIMARY);
            adProcess.resetCategory();
        }

        // On the primary picker, a recognition-enabled category becomes both the recognition
        // parent and the root of the secondary picker instead of the selected category. Every
        // other case stores it as the selected category.
        if (isRecognitionEnabledCategory && isCategoryPicker) {
            adProcess.setPhotoRecognitionCategory(category.getId(), category.getTitle());
            adProcess.setSecondaryPickerCategory(category.getId(), category.getTitle());
        } else {
            adProcess.setSelectedCategory(category.getId());
        }

        // Leaving the primary picker clears suggestions, resets the image limit and sets the
        // photo-recognition flow flag from the category.
        if (isCategoryPicker) {
            adProcess.clearSuggestedCategories();
            imageRepository.resetImageLimit();
            adProcess.setPhotoRecFlow(isRecognitionEnabledCategory);

            if (isRecognitionEnabledCategory) {
                navigateTo(AdProcessStep.IMAGE_UPLOAD_PHOTO_RECOGNITION);

                // With more than 10 images, for example 12, the toolbar progress is set to 10;
                // with exactly 10 it is left alone.
                if (imageRepository.hasImages() && imageRepository.getImages().size() > 10) {
                    view.setToolbarProgress(10);
                }
            } else {
                proceedTo(AdProcessStep.IMAGE_UPLOAD);
            }
        } else if (isProductPicker) {
            proceedTo(AdProcessStep.FORM);
        } else {
            throw new IllegalStateException("Leaf category modified on invalid step " + getCurrentStep().getName());
        }
    }

    /**
     * When canSkipForm holds, product search runs instead of moving to step, and ProductsObserver
     * then navigates on its own.
     */
    private void proceedTo(AdProcessStep step) {
        if (canSkipForm()) {
            startProductSearch();
        } else {
            navigateTo(step);
        }
    }

    private boolean canSkipForm() {
        // True only while no payment-info category is selected and neither the form nor products
        // have been visited.
        return !adProcess.isPaymentInfoCategorySelected() && !adProcess.hasVisitedFormOrProduct();
    }

    private boolean shouldRecordCategory(final Category category) {
        return category.isPhotoRecognitionEnabled() || adProcess.getSelectedCategory() == null
                || adProcess.isCategoryChanged(category.getId());
    }

    /**
     * Defers to view.showSuggestedCategory only when all of these hold: the pick changes the
     * category, the form or products were visited, a different suggestion was already chosen, and
     * the form has edits. Otherwise the pick is handled directly.
     */
    public void selectRecognizedProduct(final AdCategory adCategory) {
        if (adProcess.isCategoryChanged(adCategory.getId()) &&
                adProcess.hasVisitedFormOrProduct() &&
                adProcess.getSelectedSuggestedCategory() != null &&
                !adProcess.getSelectedSuggestedCategory().getId().equals(adCategory.getId()) &&
                adProcess.isFormDirty()) {
            view.showSuggestedCategory(adCategory);
        } else {
            handleRecognizedProduct(adCategory);
        }
    }

    /**
     * A changed category trims every step after PHOTO_RECOGNITION before the suggestion is stored;
     * PHOTO_RECOGNITION must be in the list or removeStepsAfter throws.
     */
    public void handleRecognizedProduct(final AdCategory adCategory) {
        if (adProcess.isCategoryChanged(adCategory.getId())) {
            removeStepsAfter(AdProcessStep.PHOTO_RECOGNITION);
            adProcess.resetCategory();
        }

        adProcess.setSelectedSuggestedCategory(adCategory);

        // A leaf becomes the selected category and goes to product search or FORM, following the
        // same rule as proceedTo. A non-leaf opens the secondary picker rooted at it.
        if (adCategory.isLeaf()) {
            adProcess.setSelectedCategory(adCategory.getId());

            if(canSkipForm()) {
                startProductSearch();
            } else {
                navigateTo(AdProcessStep.FORM);
            }
        } else {
            adProcess.setSecondaryPickerCategory(adCategory.getId(), adCategory.getTitle());
            navigateTo(AdProcessStep.CATEGORY_SELECT_SECONDARY);
        }
    }

    /**
     * Uses the same guard as selectRecognizedProduct, but compares against the recognition
     * parent's id. When the guard fails it falls through to skipRecognition.
     */
    public void confirmRecognition() {
        final String parentCategoryId = adProcess.getPhotoRecognitionCategoryId();

        if (adProcess.isCategoryChanged(parentCategoryId) &&
                adProcess.hasVisitedFormOrProduct() &&
                adProcess.getSelectedSuggestedCategory() != null &&
                !adProcess.getSelectedSuggestedCategory().getId().equals(parentCategoryId) &&
                adProcess.isFormDirty()) {
            view.showConfirmation();
        } else {
            skipRecognition();
        }
    }

    /**
     * Drops any chosen suggestion and restarts category choice at the secondary picker rooted at
     * the recognition parent. The parent's id and name are read before resetCategory runs.
     */
    public void skipRecognition() {
        final String parentCategoryId = adProcess.getPhotoRecognitionCategoryId();
        final String parentCategoryName = adProcess.getPhotoRecognitionCategoryName();
        removeStepsAfter(AdProcessStep.PHOTO_RECOGNITION);
        adProcess.resetCategory();
        adProcess.setSelectedSuggestedCategory((AdCategory) null);
        adProcess.setSecondaryPickerCategory(parentCategoryId, parentCategoryName);
        navigateTo(AdProcessStep.CATEGORY_SELECT_SECONDARY);
    }

    public void onSkipPressed() {
        final AdProcessStep currentStep = getCurrentStep();
        // Skip is valid only on the two image upload steps. Both dispatch a next event or a skip
        // event, depending on whether images exist.
        switch (currentStep) {
            case IMAGE_UPLOAD: {
                sendImageEvent();
                navigateTo(AdProcessStep.FORM);
                break;
            }

            case IMAGE_UPLOAD_PHOTO_RECOGNITION: {
                sendImageEvent();
                // On the recognition upload step, skipping still goes through showImageUpload,
                // which may keep waiting for uploads instead of moving on.
                showImageUpload(false, false);
                break;
            }

            default: {
                throwError("Skip pressed for invalid step: " + currentStep);
                break;
            }
        }
    }

    private void sendImageEvent() {
        if (imageRepository.hasImages()) {
            eventBus.dispatch(new ImageUploadNextTracking());
        } else {
            eventBus.dispatch(new ImageUploadSkipTracking());
        }
    }

    /**
     * Checks three outcomes in order. First, without forceGoto and while images should show, it
     * shows upload progress. Second, with an edited form, FORM already in the list and no
     * recommendation fetch, it only hides progress. Otherwise it drops the suggestions and every
     * step after the recognition upload step, then either recognises the uploaded images or, with
     * none, opens the secondary picker at the recognition parent.
     */
    private void showImageUpload(boolean forceGoto, boolean fetchRecommendations) {
        if (!forceGoto && imageRepository.shouldShowImages()) {
            view.showUploadProgress();
        } else if (adProcess.isFormDirty() && containsStep(AdProcessStep.FORM) && !fetchRecommendations) {
            view.hideUploadProgress();
        } else {
            adProcess.clearSuggestedCategories();
            removeStepsAfter(AdProcessStep.IMAGE_UPLOAD_PHOTO_RECOGNITION);

            if (imageRepository.hasImages()) {
                startRecognition();
            } else {
                adProcess.setSecondaryPickerCategory(adProcess.getPhotoRecognitionCategoryId(), adProcess.getPhotoRecognitionCategoryName());
                navigateTo(AdProcessStep.CATEGORY_SELECT_SECONDARY);
            }
        }
    }

    public void proceedToImageUpload() {
        showImageUpload(true, false);
    }

    public void skipPhotoRecognition() {
        // With forceGoto and fetchRecommendations both true, the first two branches of
        // showImageUpload cannot match, so this always reaches the third.
        showImageUpload(true, true);
    }

    /**
     * Stores the current step and the ordered step names under two keys that restoreState reads
     * back. currentStep must be non-null here, or getName throws.
     */
    public void saveState(final Bundle bundle) {
        bundle.putString("current_step_state", currentStep.getName());
        final ArrayList<String> collectedSteps = new ArrayList<>();
        for (AdProcessStep step : steps) {
            collectedSteps.add(step.getName());
        }
        bundle.putStringArrayList("steps_state", collectedSteps);
    }

    /**
     * Replaces the current step and the whole list in saved order. It does not touch the view or
     * dispatch any event.
     */
    public void restoreState(final Bundle bundle) {
        currentStep = AdProcessStep.fromName(bundle.getString("current_step_state"));
        final ArrayList<String> savedSteps = bundle.getStringArrayList("steps_state");
        steps.clear();
        for (String stepName : savedSteps) {
            steps.add(AdProcessStep.fromName(stepName));
        }
    }

    /**
     * Called when the form has learnt the category of an ad opened without one.
     */
    public void onAdCategoryLoaded() {
    }

    public void resumeProductSearch() {
        startProductSearch();
    }

    public void resumeRecognition() {
        startRecognition();
    }

    /**
     * When suggested categories exist, selection tracking runs first and its observer publishes.
     * Otherwise the ad is published at once with no tracking. Both paths end in publishAd, even
     * when tracking fails.
     */
    public void submitAd(final String adId,
                         final ProcessFeedback location) {
        this.adId = adId;
        this.location = location;

        if (adProcess.hasSuggestedCategories()) {
            startRecognitionRequest();
        } else {
            submitAdDirectly();
        }
    }

    private void submitAdDirectly() {
        publishAd(adId, location, imageRepository.getFirstImage(), null);
    }

    public void showDialog(final String title,
                           final String message) {
        view.showSubmitError(title, message);
    }

    /**
     * The edit and renew navigators override this to return true.
     */
    public boolean isEditOrRenewFlow() {
        return false;
    }

    public boolean isOnFormOrImageStep() {
        final AdProcessStep currentStep = getCurrentStep();
        return currentStep == AdProcessStep.IMAGE_UPLOAD ||
                currentStep == AdProcessStep.IMAGE_UPLOAD_PHOTO_RECOGNITION ||
                currentStep == AdProcessStep.FORM;
    }

    /**
     * In the photo-recognition flow the form comes next. Otherwise IMAGE_UPLOAD becomes current
     * and FORM is appended after it without becoming current, so [CATEGORY_SELECT_PRIMARY] becomes
     * [CATEGORY_SELECT_PRIMARY, IMAGE_UPLOAD, FORM].
     */
    public void onProductsScreenPassed() {
        if (adProcess.isPhotoRecFlow()) {
            navigateTo(AdProcessStep.FORM);
        } else {
            navigateTo(AdProcessStep.IMAGE_UPLOAD);
            addStep(AdProcessStep.FORM);
        }
    }

    private void addStep(final AdProcessStep step) {
        if (!steps.contains(step)) {
            steps.add(step);
            view.setStepTitle(step);
        }
    }

    private void goToSecondaryCategory() {
        navigateTo(AdProcessStep.CATEGORY_SELECT_SECONDARY);
    }

    public void onProductsScreenClosed() {
        timber.log.Timber.d("User chose not to select product by closing products screen.");
    }

    public void hideProductsScreen() {
        view.hideSummary();
    }

    /**
     * Records the selected category as the one whose payment info was accepted. It then goes to
     * image upload from the primary picker and to FORM from any other step.
     */
    public void onProductConfirmed() {
        adProcess.setAcceptedPaymentInfoCategoryId(adProcess.getSelectedCategory());

        view.hideSummary();

        if (getCurrentStep() == AdProcessStep.CATEGORY_SELECT_PRIMARY) {
            navigateTo(AdProcessStep.IMAGE_UPLOAD);
        } else {
            navigateTo(AdProcessStep.FORM);
        }
    }

    protected void navigateTo(final AdProcessStep step) {
        // A step already in the list keeps its position, and only new steps are appended and given
        // a title on the view.
        if (!steps.contains(step)) {
            steps.add(step);
            view.setStepTitle(step);
        }

        // The step becomes current and is logged before its screen event is dispatched.
        currentStep = step;
        logState();

        final ScreenName screenName = ScreenName.from(step);
        sendPageEvent(screenName);

        switch (step) {
            case IMAGE_UPLOAD: {
                view.showRetry();
                break;
            }

            case IMAGE_UPLOAD_PHOTO_RECOGNITION: {
                view.showSuccess();
                break;
            }

            case CATEGORY_SELECT_PRIMARY: {
                view.showCategoryPicker();
                break;
            }

            case CATEGORY_SELECT_SECONDARY: {
                view.showProductPicker();
                break;
            }

            case PHOTO_RECOGNITION: {
                view.showWarning();
                break;
            }

            case FORM: {
                view.dismissDialog();
                // The visited flag set here is what canSkipForm and the confirmation guards read.
                adProcess.setVisitedForm(true);
                break;
            }

            default: {
                // This is reached only after the step has already been added to the list and made
                // current.
                throwError("Unrecognized navigation step: " + step);
                break;
            }
        }
    }

    protected void logState() {
        timber.log.Timber.d("Current navigation steps: %s\nCurrent step: %s", steps.toString(), currentStep);
    }

    /**
     * Loads products for the currently selected category, and ProductsObserver decides which
     * screen comes next.
     */
    protected void startProductSearch() {
        final String category = adProcess.getSelectedCategory();
        loadProducts(category);
    }

    public abstract AdContext getAdContext();

    protected void rejectAction(final String action) {
        throw new IllegalStateException("Action " + action + " is unsupported for current process " + getAdContext());
    }

    /**
     * Removes every entry after step and tells the view about each removal with the index of step,
     * then shows the preview. For example, with steps [CATEGORY_SELECT_PRIMARY,
     * IMAGE_UPLOAD_PHOTO_RECOGNITION, PHOTO_RECOGNITION, FORM] and step PHOTO_RECOGNITION, index
     * is 2, FORM is removed, and setStepProgress(2, FORM) is called.
     */
    private void removeStepsAfter(final AdProcessStep step) {
        final int index = indexOfStep(step);
        if (!containsStep(step)) {
            throw new IllegalArgumentException("Step was not found in the steps collection: " + step);
        }

        // Removing through the ListIterator lets the list shrink during the walk without a
        // ConcurrentModificationException.
        final ListIterator<AdProcessStep> iterator = steps.listIterator(index + 1);

        while (iterator.hasNext()) {
            final AdProcessStep next = iterator.next();
            timber.log.Timber.d("Removing step: %s", next);
            iterator.remove();
            view.setStepProgress(index, next);
        }

        view.showPreview();
    }

    private boolean containsStep(final AdProcessStep step) {
        return indexOfStep(step) != -1;
    }

    private int indexOfStep(final AdProcessStep step) {
        return steps.indexOf(step);
    }

    private void throwError(final String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Sends the recognition parent id and the uploaded server names, and RecognitionResultObserver
     * handles the result.
     */
    private void startRecognition() {
        view.showLoading2();
        recognitionUseCase.execute(new RecognitionResultObserver(), new PhotoRecognitionPresenter.Params(
                adProcess.getPhotoRecognitionCategoryId(),
                imageRepository.getUploadedServerNames()));
    }

    /**
     * Sends the suggestions, the selected category and the submitted ad id. RecognitionObserver
     * publishes whether the request succeeds or fails.
     */
    private void startRecognitionRequest() {
        view.showLoading2();
        recognitionTaskRunner.execute(new RecognitionObserver(), new SelectionTrackingRepository.Params(
                adProcess.getSuggestedCategories(),
                adProcess.getSelectedCategory(),
                adId));
    }

    private void publishAd(final String id,
                           final ProcessFeedback location,
                           final Image firstImage,
                           final SelectionTracking recognitionTracking) {
        // The summary measures time from the last attachView.
        view.showLandingPage(new LandingPagePresentable(id,
                adProcess.getSelectedProduct(),
                location,
                firstImage,
                adProcess.getSelectedCategory(),
                adProcess.getContextValue(),
                adProcess.createSummary(startTime),
                toPhotoRecReviewPresentable(recognitionTracking)));

        timber.log.Timber.d("Successfully finished ad submit process.");
    }

    private PhotoRecReviewPresentable toPhotoRecReviewPresentable(final SelectionTracking tracking) {
        // Without tracking, the review presentable gets an empty id and false.
        return tracking == null ?
                new PhotoRecReviewPresentable("", false) :
                new PhotoRecReviewPresentable(tracking.getId(), tracking.getShowPhotoRecognitionReview());
    }

    /**
     * The category id is sent together with the process context name and the ad id held in
     * AdProcessState.
     */
    private void loadProducts(final String id) {
        view.showLoading2();
        final ProductsUseCase.Params params = new ProductsUseCase.Params(
                id,
                adProcess.getContextName(),
                adProcess.getAdId());
        productRepository.execute(new ProductsObserver(), params);
    }

    private void sendPageEvent(final ScreenName screenName) {
        final ScreenTracking event = new ScreenTracking(adProcess.createSummary(startTime), screenName);

        eventBus.dispatch(event);
    }

    protected void sendRevertEvent(final AdProcessStep step) {
        final BackButtonTracking event = new BackButtonTracking(ScreenName.from(step).getValue());
        eventBus.dispatch(event);
    }

    protected void sendFinishEvent(final AdProcessStep step) {
        final CloseButtonTracking event = new CloseButtonTracking(ScreenName.from(step).getValue());
        eventBus.dispatch(event);
    }

    private final class ProductsObserver extends DisposableSingleObserver<ProductsData> {
        @Override
        public void onSuccess(final ProductsData productsData) {
            onProductsLoaded(productsData);
        }

        public void onProductsLoaded(final ProductsData productsData) {
            view.hideLoading2();
            // Stores whether products exist before choosing a screen. With products, the submit
            // context with optional products shows the error dialog and any other case shows photo
            // recognition.
            final boolean hasProducts = !productsData.isProductsEmpty();
            adProcess.setHasProducts(hasProducts);
            if (hasProducts) {
                if (adProcess.getContextValue().equals(AdContext.CONTEXT_AD_SUBMIT.getValue()) &&
                        productsData.isOptional()) {
                    view.showErrorDialog();
                } else {
                    view.showPhotoRecognition();
                }
            } else {
                // With no products, the flow moves on as onProductConfirmed does: to image upload
                // from the primary picker and to FORM otherwise.
                if (getCurrentStep() == AdProcessStep.CATEGORY_SELECT_PRIMARY) {
                    navigateTo(AdProcessStep.IMAGE_UPLOAD);
                } else {
                    navigateTo(AdProcessStep.FORM);
                }
            }
        }

        @Override
        public void onError(final Throwable e) {
            view.hideLoading2();
            view.showSubmitting();
        }
    }

    private final class RecognitionResultObserver extends DisposableSingleObserver<SuggestedCategories> {
        @Override
        public void onSuccess(final SuggestedCategories result) {
            onRecognitionResult(result);
        }

        public void onRecognitionResult(final SuggestedCategories result) {
            view.hideLoading2();
            // Suggestions are stored before either branch runs. A null or empty list falls back to
            // the secondary picker; otherwise PHOTO_RECOGNITION opens.
            adProcess.setSuggestedCategories(result);
            final List<AdCategory> adCategoryList = result.getAdCategoryList();
            if (adCategoryList == null || adCategoryList.isEmpty()) {
                goToSecondaryCategory();
            } else {
                navigateTo(AdProcessStep.PHOTO_RECOGNITION);
            }
        }

        @Override
        public void onError(final Throwable e) {
            view.hideLoading2();
            view.showPublishing();
        }
    }

    private final class RecognitionObserver extends DisposableSingleObserver<SelectionTracking> {
        @Override
        public void onSuccess(final SelectionTracking result) {
            onRecognized(result);
        }

        public void onRecognized(final SelectionTracking tracking) {
            view.hideLoading2();
            publishAd(adId, location, imageRepository.getFirstImage(), tracking);
        }

        @Override
        public void onError(final Throwable e) {
            view.hideLoading2();
            // A failed tracking request still publishes the ad, only without tracking data.
            submitAdDirectly();
        }
    }
}
