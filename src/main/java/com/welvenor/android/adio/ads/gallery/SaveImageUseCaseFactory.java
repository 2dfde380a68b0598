/*
 * Dagger factory that builds a SaveImageUseCase on every get(). It fetches an ImageSaver and
 * passes it to module.provideSaveImageUseCase. In DaggerGalleryComponent the ImageSaver comes from
 * AppComponent.getImageSaver. Nothing is kept between calls, and a null result throws
 * NullPointerException.
 */
package com.welvenor.android.adio.ads.gallery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaveImageUseCaseFactory implements Factory<SaveImageUseCase> {
  private final GalleryModule module;

  private final Provider<ImageSaver> imageSaverProvider;

  public SaveImageUseCaseFactory(GalleryModule module, Provider<ImageSaver> imageSaverProvider) {
    assert module != null;
    this.module = module;
    assert imageSaverProvider != null;
    this.imageSaverProvider = imageSaverProvider;
  }

  @Override
  public SaveImageUseCase get() {
    return provide();
  }

  public SaveImageUseCase provide() {
    return Preconditions.checkNotNull(
        module.provideSaveImageUseCase(imageSaverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveImageUseCase> create(
      GalleryModule module, Provider<ImageSaver> imageSaverProvider) {
    return new SaveImageUseCaseFactory(module, imageSaverProvider);
  }
}
