/*
 * Commands the editing presenter sends to the screen showing the image.
 */
package com.welvenor.android.adio.adprocessing.images.editing;

public interface ImageEditingView {
    void showImage(String path);

    void rotateImage(int rotation);

    void finishWithCancel();

    void requestCrop();
}
