/*
 * Injects the presenter, image loader and AppConfig into a GalleryActivity's package-private
 * fields. It asks each provider once per injectMembers call. DaggerGalleryComponent creates this
 * injector in initialize and calls it from inject. The fields are written in the order shown, so a
 * provider that throws leaves the later fields unset.
 */
package com.welvenor.android.adio.ads.gallery;

import dagger.MembersInjector;

import com.welvenor.android.adio.common.image.ImageLoader;
import com.welvenor.android.adio.config.AppConfig;

import javax.inject.Provider;

public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<GalleryContract.GalleryPresenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppConfig> mediaRepositoryProvider;

  public GalleryActivity_MembersInjector(Provider<GalleryContract.GalleryPresenter> presenterProvider,
                                         Provider<ImageLoader> imageLoaderProvider,
                                         Provider<AppConfig> mediaRepositoryProvider) {
    // These asserts catch a null provider only when Java assertions are enabled. Otherwise the
    // null surfaces as a NullPointerException on the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert mediaRepositoryProvider != null;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  public static MembersInjector<GalleryActivity> create(Provider<GalleryContract.GalleryPresenter> presenterProvider,
                                                        Provider<ImageLoader> imageLoaderProvider,
                                                        Provider<AppConfig> mediaRepositoryProvider) {
    return new GalleryActivity_MembersInjector(presenterProvider, imageLoaderProvider, mediaRepositoryProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    // A null activity fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.mediaRepository = mediaRepositoryProvider.get();
  }
}
