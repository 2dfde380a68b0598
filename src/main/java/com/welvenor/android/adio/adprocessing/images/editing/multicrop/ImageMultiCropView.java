/*
 * Operations the presenter calls on the screen: drawing and changing the strip, showing a preview
 * or placeholder, updating the counter and add-more button, opening the picker or editor, and
 * ending with or without a result.
 */
package com.welvenor.android.adio.adprocessing.images.editing.multicrop;

import java.util.List;

public interface ImageMultiCropView {
    void showImages(List<String> images);

    void showPreview(String image);

    void updateImage(int position, String image);

    void finishWithImages(List<String> images);

    void openImageEditor(String image);

    void openImagePicker(int limit);

    void addImages(List<String> images);

    void showImageCount(String text);

    void removeImage(int position);

    void cancelCrop();

    void showPlaceholder();

    void showAddMoreButton();

    void hideAddMoreButton();

    void scrollToLast();
}
