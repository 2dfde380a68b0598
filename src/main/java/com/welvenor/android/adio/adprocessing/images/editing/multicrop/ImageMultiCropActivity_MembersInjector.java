/*
 * Fills the activity's picasso and presenter fields from two providers, taking a fresh get() from
 * each on every injectMembers call. create is the static factory for it.
 */
package com.welvenor.android.adio.adprocessing.images.editing.multicrop;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageMultiCropActivity_MembersInjector implements MembersInjector<ImageMultiCropActivity> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<ImageMultiCropPresenter> presenterProvider;

  public ImageMultiCropActivity_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<ImageMultiCropPresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // as is.
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ImageMultiCropActivity instance) {
    // A null target is rejected here with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ImageMultiCropActivity> create(
      Provider<Picasso> picassoProvider,
      Provider<ImageMultiCropPresenter> presenterProvider) {
    return new ImageMultiCropActivity_MembersInjector(picassoProvider, presenterProvider);
  }
}
