/*
 * Fills a GroundPlanGalleryWidget's picasso and imagesController fields from two Providers, asking
 * each provider again on every injectMembers call. The constructor's assert checks run only when
 * assertions are enabled, so null providers can otherwise slip through until injection. create
 * only wraps the constructor.
 */
package com.welvenor.android.adio.forms.widgets;

import com.squareup.picasso.Picasso;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroundPlanGalleryMembersInjector implements MembersInjector<GroundPlanGalleryWidget> {

  private final Provider<Picasso> pictureLoader;
  private final Provider<AdImagesController> imagesController;

  public GroundPlanGalleryMembersInjector(Provider<Picasso> pictureLoader, Provider<AdImagesController> imagesController) {
    assert pictureLoader != null;
    this.pictureLoader = pictureLoader;
    assert imagesController != null;
    this.imagesController = imagesController;
  }

  public static MembersInjector<GroundPlanGalleryWidget> create(Provider<Picasso> pictureLoader, Provider<AdImagesController> imagesController) {
    return new GroundPlanGalleryMembersInjector(pictureLoader, imagesController);
  }

  @Override
  public void injectMembers(GroundPlanGalleryWidget instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // picasso is the field declared on FormElementWidgetGallery, set the same way
    // GalleryMembersInjector sets it.
    instance.picasso = pictureLoader.get();
    instance.imagesController = imagesController.get();
  }
}
