/*
 * Provides a gallery form element for ground-plan images. Its image list, uploaded ids and
 * controller all come from an injected AdImagesController. The constructor injects through
 * AdProcessActivity's component and then sets ground-plan texts; create only adds the model's
 * title. isMultiSelect returns false for this gallery.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.images.Image;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.field.GalleryFormElementModel;

import java.util.List;

import javax.inject.Inject;

public class GroundPlanGalleryWidget extends FormElementWidgetGallery implements FormElementWidget {
  @Inject AdImagesController imagesController;

  public GroundPlanGalleryWidget(Context context) {
    super(context);
    injectDependencies();
  }

  private void injectDependencies() {
    // Injection must happen here in the constructor, because imagesController stays null until it
    // runs and the overridden getters below dereference it.
    AdProcessActivity.component().inject(this);

    setNoImagesText(R.string.adio_form_element_gallery_no_ground_plans);
    setAddEditImagesText(R.string.adio_form_element_gallery_ground_plans_edit_button);
  }

  public static GroundPlanGalleryWidget create(Context context, GalleryFormElementModel model) {
    GroundPlanGalleryWidget gallery = new GroundPlanGalleryWidget(context);

    gallery.setTitle(model.getTitle());

    return gallery;
  }

  @Override public List<Image> getImages() {
    return imagesController.getImages();
  }

  /**
   * The ids handed back are the controller's uploaded server names.
   */
  @Override public List<String> getUploadedImageIds() {
    return imagesController.getUploadedServerNames();
  }

  @Override public AdImagesController getImagesController() {
    return imagesController;
  }

  @Override public boolean isMultiSelect() {
    return false;
  }
}
