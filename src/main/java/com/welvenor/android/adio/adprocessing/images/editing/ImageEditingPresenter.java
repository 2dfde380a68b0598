package com.welvenor.android.adio.adprocessing.images.editing;

import com.welvenor.android.adio.common.Callback2;

/**
 * Presenter contract for the image editing screen: the activity attaches itself through onResult
 * when it has no path or attachWithImagePath when it has one, then reports button clicks.
 */
public interface ImageEditingPresenter extends Callback2<ImageEditingView> {
    void onCancelClicked();

    void attachWithImagePath(ImageEditingView view, String imagePath);

    void onRotateClicked();

    void onDoneClicked();
}
