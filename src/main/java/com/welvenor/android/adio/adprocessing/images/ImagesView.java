/*
 * Screen operations the presenter calls: replacing or appending gallery items, redrawing one item,
 * adding or removing items against the limit, opening the camera, gallery or picker, and showing
 * loading, errors or counts.
 */
package com.welvenor.android.adio.adprocessing.images;

import java.util.List;

public interface ImagesView {

    void setImages(List<GalleryItem> images);

    void addPaths(List<String> paths, int imageCount);

    void refreshImage(GalleryItem image);

    void addImage(GalleryItem image, int currentImageCount);

    void openGallery();

    void openCamera();

    void showLoading();

    void showError();

    void appendImages(List<GalleryItem> images);

    void removeImage(int position, int imageCount);

    void openImagePicker(int galleryLimit);

    void showImageCount(int count);
}
