/*
 * Fills the picasso field of a FormElementWidgetGallery from a Provider, asking the provider again
 * on every injectMembers call; create does nothing beyond calling the constructor.
 */
package com.welvenor.android.adio.forms.widgets;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryMembersInjector implements MembersInjector<FormElementWidgetGallery> {

  private final Provider<Picasso> pictureLoader;

  public GalleryMembersInjector(Provider<Picasso> pictureLoader) {
    assert pictureLoader != null;
    this.pictureLoader = pictureLoader;
  }

  public static MembersInjector<FormElementWidgetGallery> create(Provider<Picasso> pictureLoader) {
    return new GalleryMembersInjector(pictureLoader);
  }

  @Override
  public void injectMembers(FormElementWidgetGallery instance) {
    // A null instance is rejected with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = pictureLoader.get();
  }
}
