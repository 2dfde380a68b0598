/*
 * Keeps the working list of image paths, the index of the image being previewed, and the upload
 * limit. After each user action it changes the list, then tells the view the same change so the
 * strip and the list stay aligned. onResult is used when the screen starts without its extras and
 * simply cancels it. initialize must run before any other handler, since they all use the stored
 * view.
 */
package com.welvenor.android.adio.adprocessing.images.editing.multicrop;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

public class ImageMultiCropPresenterImpl implements ImageMultiCropPresenter {
    private ImageMultiCropView view;
    private List<String> images = new ArrayList<>();
    private int currentPosition;
    private int imageLimit;

    @Override
    public void onResult(ImageMultiCropView view) {
        timber.log.Timber.d("ImageMultiCropPresenter opened without imagePaths or without imageUploadLimit");
        view.cancelCrop();
    }

    @Override
    public void initialize(ImageMultiCropView view, List<String> images, int imageLimit) {
        this.view = view;
        this.imageLimit = imageLimit;
        // The paths are copied into this list while the view gets the original list, so the two
        // sides hold separate lists and each change is applied to both.
        this.images.addAll(images);
        view.showImages(images);
        // Starts on index 0, which matches currentPosition's default value.
        view.showPreview(images.get(0));
        updateCounter();
    }

    @Override
    public void onCancelClicked() {
        view.cancelCrop();
    }

    @Override
    public void onDoneClicked() {
        view.finishWithImages(images);
    }

    @Override
    public void onImageSelected(int position) {
        currentPosition = position;
        view.showPreview(images.get(position));
    }

    @Override
    public void onAddMoreClicked() {
        // Room left under the limit: limit 10 with 3 images lets the picker select up to 7.
        final int limit = imageLimit - images.size();
        view.openImagePicker(limit);
    }

    @Override
    public void onDeleteClicked() {
        removeCurrentImage();

        // After a delete, focus moves one step back: deleting index 2 of 3 previews the new index
        // 1, while index 0 stays 0 and previews the next image.
        if (currentPosition > 0) {
            currentPosition -= 1;
        }

        showCurrentImage();
        updateCounter();
    }

    @Override
    public void onImagesPicked(List<String> paths) {
        images.addAll(paths);
        view.addImages(paths);
        view.scrollToLast();
        updateCounter();
    }

    @Override
    public void onCropClicked() {
        if (!images.isEmpty()) {
            view.openImageEditor(images.get(currentPosition));
        }
    }

    @Override
    public void onImagePicked(String path) {
        // Store and replace current image with the edited one.
        final int position = currentPosition;
        // The position is saved first. The old entry is removed and the edited path inserted at
        // the same index, in both this list and the strip, so currentPosition still points at it.
        removeCurrentImage();
        this.images.add(position, path);
        view.updateImage(position, path);

        // Refresh current image preview.
        showCurrentImage();
        updateCounter();
    }

    private void removeCurrentImage() {
        if (!images.isEmpty()) {
            this.images.remove(currentPosition);
            view.removeImage(currentPosition);
        }
    }

    private void showCurrentImage() {
        // With an empty list a placeholder is shown instead of a preview.
        if (currentPosition >= 0 && !images.isEmpty()) {
            view.showPreview(images.get(currentPosition));
        } else {
            view.showPlaceholder();
        }
    }

    @SuppressLint("DefaultLocale")
    private void updateCounter() {
        // The header add-more button shows from 4 images up (4 + 1 > 4) and hides with 3 or fewer,
        // which is when the strip's own tile shows.
        if (images.size() + 1 > 4) {
            view.showAddMoreButton();
        } else {
            view.hideAddMoreButton();
        }
        // Counter text such as "3/10" for 3 images out of a limit of 10.
        String text = String.format("%d/%d", images.size(), imageLimit);
        view.showImageCount(text);
    }
}
