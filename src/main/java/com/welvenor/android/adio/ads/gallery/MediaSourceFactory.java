/*
 * Dagger factory that returns module.provideGalleryPlaceholderProvider() on every get(), keeping
 * nothing between calls. A null result from the module becomes a NullPointerException.
 * DaggerGalleryComponent passes this factory to RepositoryFactory.
 */
package com.welvenor.android.adio.ads.gallery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaSourceFactory implements Factory<GalleryPlaceholderProvider> {
  private final GalleryModule module;

  public MediaSourceFactory(GalleryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GalleryPlaceholderProvider get() {
    return provide();
  }

  public GalleryPlaceholderProvider provide() {
    return Preconditions.checkNotNull(
        module.provideGalleryPlaceholderProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GalleryPlaceholderProvider> create(GalleryModule module) {
    return new MediaSourceFactory(module);
  }
}
