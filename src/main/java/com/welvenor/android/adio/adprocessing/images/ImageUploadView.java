/*
 * Actions that the image upload screen calls on its presenter: picking and adding paths, deleting,
 * reordering, cancelling and retrying uploads, and attaching or detaching the view.
 * ImageUploadPresenter implements it.
 */
package com.welvenor.android.adio.adprocessing.images;

import java.util.List;

public interface ImageUploadView {

    void showImages();

    void showPicker();

    void showLoading();

    void hideLoading();

    void detachView();

    void openGallery();

    void addImagePaths(List<String> paths);

    void pickImages(List<String> paths, int currentImageCount);

    void addImageFromPath(String path, int currentImageCount);

    void cancelUpload(GalleryItem image);

    void deleteImage(int index, GalleryItem image);

    void swapImages(int from, int to);

    void attachView(ImagesView imageView, boolean restore);

    void retryUpload(GalleryItem image);
}
