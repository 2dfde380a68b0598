/*
 * Drives the image upload screen by forwarding actions from the screen to the AdImagesController
 * and pushing controller data and state changes to an ImagesView. attachView either redraws the
 * current images or loads them. Loading first fetches the form for the selected category to set
 * the image limit, then waits on the controller's loading subject while server names are pending.
 * displayImages registers this presenter as the controller's listener so each state change
 * refreshes one item, and showPicker unregisters it.
 */
package com.welvenor.android.adio.adprocessing.images;

import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.images.editing.ImageGalleryLimits;
import com.welvenor.android.adio.adprocessing.tracking.CameraUploadAction;
import com.welvenor.android.adio.adprocessing.tracking.GalleryUploadAction;
import com.welvenor.android.adio.category.ScreenTracker;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.forms.FormRepository;
import com.welvenor.android.adio.forms.FormSection;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.TaskState;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class ImageUploadPresenter implements
        AdImagesController.Listener,
        ImageUploadView {

    private ImagesView view;
    private final AdImagesController controller;
    private final TrackingDispatcher dispatcher;
    private final ScreenTracker screenTracker;
    private final AdProcessState adProcessState;
    private final FormRepository formRepository;
    /**
     * true from the controller's loading subject draws the images, and false shows the error view.
     */
    private Action1<Boolean> loadingCallback = new Action1() {
        @Override
        public void call(Object o) {
            onLoadingChanged((boolean) o);
        }

        public void onLoadingChanged(boolean isLoading) {
            if (isLoading) {
                displayImages();
            } else {
                view.showError();
            }
        }
    };

    public ImageUploadPresenter(AdImagesController controller,
                                TrackingDispatcher dispatcher,
                                ScreenTracker screenTracker,
                                AdProcessState adProcessState,
                                FormRepository formRepository) {
        this.controller = controller;
        this.dispatcher = dispatcher;
        this.screenTracker = screenTracker;
        this.adProcessState = adProcessState;
        this.formRepository = formRepository;
    }

    @Override
    public void attachView(ImagesView imageView, boolean restore) {
        this.view = imageView;
        if (restore) {
            displayImages();
        } else {
            loadImages();
        }
    }

    @Override
    public void showImages() {
        view.appendImages(controller.hasImages() ?
                toGalleryItems(controller.getImages()) :
                new ArrayList<GalleryItem>());
        view.showImageCount(controller.getImageLimit());
    }

    @Override
    public void showPicker() {
        controller.setListener(null);
    }

    @Override
    public void detachView() {
        view.showLoading();
        controller.uploadPendingFiles();
        loadImages();
    }

    @Override
    public void openGallery() {
        view.openCamera();
    }

    @Override
    public void showLoading() {
        screenTracker.start();
        view.openImagePicker(controller.getImageLimit());
        dispatcher.dispatch(new GalleryUploadAction());
    }

    @Override
    public void hideLoading() {
        view.openGallery();
        dispatcher.dispatch(new CameraUploadAction());
    }

    @Override
    public void addImagePaths(List<String> imagePaths) {
        if (imagePaths != null && !imagePaths.isEmpty()) {
            for (String path : imagePaths) {
                addLocalImage(path);
            }
        }
        updateImageCount();
    }

    @Override
    public void pickImages(List<String> paths, int currentImageCount) {
        screenTracker.stop();
        if (paths.isEmpty()) {
            timber.log.Timber.d("Gallery closed but no image was selected.");
        } else {
            int uploadCount = controller.getImageLimit() - currentImageCount;
            view.addPaths(paths, uploadCount);
        }
    }

    @Override
    public void addImageFromPath(String path, int currentImageCount) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        int uploadCount = controller.getImageLimit() - currentImageCount;
        view.addPaths(paths, uploadCount);
    }

    @Override
    public void cancelUpload(GalleryItem image) {
        controller.cancelUpload(toLocalImage(image));
    }

    @Override
    public void deleteImage(int index, GalleryItem image) {
        view.removeImage(index, controller.getImageLimit());
        controller.removeImageById(image.getId());
    }

    @Override
    public void swapImages(int from, int to) {
        controller.swapImages(from, to);
    }

    @Override
    public void retryUpload(GalleryItem image) {
        controller.retryUpload(toLocalImage(image));
    }

    @Override
    public void onStateChanged(Image image, TaskState state) {
        image.setState(state);
        view.refreshImage(toGalleryItem(image));
    }

    private void addLocalImage(String filePath) {
        String localFilePath = "file://" + filePath;
        LocalImage localImage = controller.createLocalImage(localFilePath);
        GalleryItem galleryImage = new GalleryItem(localImage.getLocalId(),
                localFilePath, localImage.getState());
        view.addImage(galleryImage, controller.getImageLimit());
    }

    private void updateImageCount() {
        view.showImageCount(controller.getImageLimit());
    }

    private GalleryItem toGalleryItem(Image image) {
        return new GalleryItem(image.getLocalId(), image.getPath(), image.getState());
    }

    private LocalImage toLocalImage(GalleryItem galleryItem) {
        return new LocalImage(galleryItem.getId(), galleryItem.getPath());
    }

    private List<GalleryItem> toGalleryItems(List<Image> images) {
        List<GalleryItem> items = new ArrayList<>();
        for (Image image : images) {
            items.add(toGalleryItem(image));
        }
        return items;
    }

    /**
     * Shows loading. The form is fetched only when a category is selected; otherwise the current
     * limit is kept.
     */
    private void loadImages() {
        view.showLoading();
        if (hasAdId()) {
            loadImageLimit();
        } else {
            subscribeOrDisplay();
        }
    }

    /**
     * Checks only that the selected category is not blank.
     */
    private boolean hasAdId() {
        return !StringUtils.isBlank(adProcessState.getSelectedCategory());
    }

    /**
     * Loads the form for the category and context. onResult reads the image limit from the form
     * elements and sets it before subscribeOrDisplay, so the displayed count uses the new limit.
     * onComplete shows the error view and draws nothing.
     */
    private void loadImageLimit() {
        String categoryId = adProcessState.getSelectedCategory();
        String contextValue = adProcessState.getContextValue();
        String contextName = adProcessState.getContextName();
        formRepository.load(categoryId, contextValue, contextName,
                new ResultListener<FormRepository.FormPayload>() {

                    @Override
                    public void onResult(FormRepository.FormPayload result) {
                        // The casts expect the sections data to be a JsonResource whose attributes
                        // are a FormSection; any other shape throws ClassCastException.
                        JsonResource sections = (JsonResource) result.getSections().getData();
                        List elements = ((FormSection) sections.getAttributes()).getElements();
                        int imageCountFromForm =
                                ImageGalleryLimits.getImageGalleryCountLimit(elements);
                        controller.setImageLimit(imageCountFromForm);
                        subscribeOrDisplay();
                    }

                    @Override
                    public void onComplete() {
                        view.showError();
                    }
                });
    }

    /**
     * While server names are pending, drawing waits on the controller's loading subject. Because
     * the subject passes on only later values, the result of a fetch that is still running reaches
     * this callback.
     */
    private void subscribeOrDisplay() {
        if (controller.hasPendingFileNames()) {
            controller.subscribeToLoading(loadingCallback);
        } else {
            displayImages();
        }
    }

    /**
     * Replaces the view's items before registering for state changes, so each refresh targets an
     * item that is already shown.
     */
    private void displayImages() {
        view.setImages(controller.hasImages() ?
                toGalleryItems(controller.getImages()) : new ArrayList<GalleryItem>());
        controller.setListener(this);
        view.showImageCount(controller.getImageLimit());
    }
}
