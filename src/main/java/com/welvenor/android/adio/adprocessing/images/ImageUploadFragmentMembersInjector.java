/*
 * Dagger members injector for ImageUploadFragment. It holds four providers, and on each
 * injectMembers call it asks each provider for a value and assigns it to the fragment's matching
 * field. The gallery and photo presenters both come from ImageUploadView providers and are kept
 * apart only by their position in the constructor and in create.
 */
package com.welvenor.android.adio.adprocessing.images;

import com.squareup.picasso.Picasso;

import com.welvenor.android.adio.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageUploadFragmentMembersInjector
  implements MembersInjector<ImageUploadFragment> {
  private final Provider<ImageUploadView> galleryPresenterProvider;
  private final Provider<ImageUploadView> photoPresenterProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<AppConfig> appConfigProvider;

  public ImageUploadFragmentMembersInjector(
      Provider<ImageUploadView> galleryPresenterProvider,
      Provider<ImageUploadView> photoPresenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<AppConfig> appConfigProvider) {
    // These assert statements check only when Java assertions are enabled; otherwise null
    // providers are stored as given.
    assert galleryPresenterProvider != null;
    this.galleryPresenterProvider = galleryPresenterProvider;
    assert photoPresenterProvider != null;
    this.photoPresenterProvider = photoPresenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<ImageUploadFragment> create(
      Provider<ImageUploadView> galleryPresenterProvider,
      Provider<ImageUploadView> photoPresenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<AppConfig> appConfigProvider) {
    return new ImageUploadFragmentMembersInjector(
        galleryPresenterProvider,
        photoPresenterProvider,
        picassoProvider,
        appConfigProvider);
  }

  @Override
  public void injectMembers(ImageUploadFragment instance) {
    // A null fragment is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.galleryPresenter = galleryPresenterProvider.get();
    instance.photoPresenter = photoPresenterProvider.get();
    instance.picasso = picassoProvider.get();
    instance.appConfig = appConfigProvider.get();
  }
}
