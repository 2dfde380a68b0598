/*
 * Dagger factory for the gallery presenter. Each get() pulls a SaveImageUseCase and a
 * GalleryPresentableMapper from their providers and passes both to module.providePresenter.
 * Nothing is kept between calls, so every get() also rebuilds both inputs through their own
 * factories. A null presenter from the module becomes a NullPointerException.
 */
package com.welvenor.android.adio.ads.gallery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<GalleryContract.GalleryPresenter> {
  private final GalleryModule module;

  private final Provider<SaveImageUseCase> saveImageUseCaseProvider;

  private final Provider<GalleryPresentableMapper> repositoryProvider;

  public PresenterFactory(
      GalleryModule module,
      Provider<SaveImageUseCase> saveImageUseCaseProvider,
      Provider<GalleryPresentableMapper> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert saveImageUseCaseProvider != null;
    this.saveImageUseCaseProvider = saveImageUseCaseProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GalleryContract.GalleryPresenter get() {
    return provide();
  }

  public GalleryContract.GalleryPresenter provide() {
    return Preconditions.checkNotNull(
        module.providePresenter(saveImageUseCaseProvider.get(), repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GalleryContract.GalleryPresenter> create(
      GalleryModule module,
      Provider<SaveImageUseCase> saveImageUseCaseProvider,
      Provider<GalleryPresentableMapper> repositoryProvider) {
    return new PresenterFactory(module, saveImageUseCaseProvider, repositoryProvider);
  }
}
