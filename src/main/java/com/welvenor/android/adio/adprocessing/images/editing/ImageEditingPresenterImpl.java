/*
 * Holds the attached view and turns each button click into a view command. A missing image path
 * leads to an immediate cancel. The click handlers need onResult or attachWithImagePath to have
 * run first, because view starts out null.
 */
package com.welvenor.android.adio.adprocessing.images.editing;


public class ImageEditingPresenterImpl implements ImageEditingPresenter {

    private ImageEditingView view;

    @Override
    public void onResult(ImageEditingView view) {
        this.view = view;
        timber.log.Timber.e("ImageEditingPresenterImpl started without imagePath");
        this.view.finishWithCancel();
    }

    @Override
    public void attachWithImagePath(ImageEditingView view, String imagePath) {
        this.view = view;
        this.view.showImage(imagePath);
    }

    @Override
    public void onCancelClicked() {
        view.finishWithCancel();
    }

    @Override
    public void onRotateClicked() {
        // Each click rotates by a fixed -90 degrees, so four clicks bring the image back to its
        // starting orientation.
        view.rotateImage(-90);
    }

    @Override
    public void onDoneClicked() {
        view.requestCrop();
    }
}
