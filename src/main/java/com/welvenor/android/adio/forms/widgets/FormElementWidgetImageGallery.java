/*
 * Gallery form element whose images live in an injected AdImagesController. The constructor
 * injects the controller and sets the empty-state and edit-button texts. The image getters read
 * straight from that controller, so the widget keeps no image list of its own.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.images.Image;
import com.welvenor.android.adio.forms.field.TitleOnlyField;

import java.util.List;

import javax.inject.Inject;

public class FormElementWidgetImageGallery extends FormElementWidgetGallery {

    @Inject
    AdImagesController imagesController;

    public FormElementWidgetImageGallery(Context context) {
        super(context);
        // Must run in the constructor, because getImages and getUploadedImageIds dereference
        // imagesController, which stays null until the component injects it.
        updateImages();
    }

    private void updateImages() {
        AdProcessActivity.component().inject(this);
        setNoImagesText(R.string.adio_form_element_gallery_no_images);
        setAddEditImagesText(R.string.adio_form_element_gallery_images_edit_button);
    }

    @Override
    public List<Image> getImages() {
        return imagesController.getImages();
    }

    @Override
    public List<String> getUploadedImageIds() {
        return imagesController.getUploadedServerNames();
    }

    @Override
    public AdImagesController getImagesController() {
        return imagesController;
    }

    @Override
    public boolean isMultiSelect() {
        return true;
    }

    /**
     * Only the title is taken from the field; no other field data is bound.
     */
    public static FormElementWidgetImageGallery create(Context context, TitleOnlyField field) {
        FormElementWidgetImageGallery formElementImageGalleryView = new FormElementWidgetImageGallery(context);
        formElementImageGalleryView.setTitle(field.getTitle());

        return formElementImageGalleryView;
    }
}
