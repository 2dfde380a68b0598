/*
 * Presenter contract for the multi-crop screen: initialize starts it with the view, the paths and
 * the limit, and the other methods receive the view's clicks and the picker and editor results.
 */
package com.welvenor.android.adio.adprocessing.images.editing.multicrop;

import com.welvenor.android.adio.common.Callback2;

import java.util.List;

public interface ImageMultiCropPresenter extends Callback2<ImageMultiCropView> {
    void initialize(ImageMultiCropView view, List<String> images, int imageLimit);

    void onCropClicked();

    void onDeleteClicked();

    void onAddMoreClicked();

    void onCancelClicked();

    void onDoneClicked();

    void onImagesPicked(List<String> path);

    void onImageSelected(int position);

    void onImagePicked(String path);
}
