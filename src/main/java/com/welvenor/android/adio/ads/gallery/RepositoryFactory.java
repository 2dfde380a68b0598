/*
 * Dagger factory that builds a GalleryPresentableMapper. On every get() it asks its placeholder
 * provider for a value and passes it to module.provideGalleryPresentableMapper. Nothing is kept
 * between calls, and a null from the module becomes a NullPointerException.
 */
package com.welvenor.android.adio.ads.gallery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<GalleryPresentableMapper> {
  private final GalleryModule module;

  private final Provider<GalleryPlaceholderProvider> mediaSourceProvider;

  public RepositoryFactory(
      GalleryModule module, Provider<GalleryPlaceholderProvider> mediaSourceProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later,
    // inside get().
    assert module != null;
    this.module = module;
    assert mediaSourceProvider != null;
    this.mediaSourceProvider = mediaSourceProvider;
  }

  @Override
  public GalleryPresentableMapper get() {
    return provide();
  }

  public GalleryPresentableMapper provide() {
    return Preconditions.checkNotNull(
        module.provideGalleryPresentableMapper(mediaSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GalleryPresentableMapper> create(
      GalleryModule module, Provider<GalleryPlaceholderProvider> mediaSourceProvider) {
    return new RepositoryFactory(module, mediaSourceProvider);
  }
}
