/*
 * Produces the main-gallery AdImagesController by passing an ImageUploadController and a
 * ResourceApi to AdProcessModule.provideMainGallery, which tags it MAIN_GALLERY. Nothing is
 * cached, so each get() builds a new controller.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.utils.ImageUploadController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainGalleryFactory implements Factory<AdImagesController> {
  private final AdProcessModule module;

  private final Provider<ImageUploadController> helperProvider;

  private final Provider<ResourceApi> apiProvider;

  public MainGalleryFactory(
      AdProcessModule module,
      Provider<ImageUploadController> helperProvider,
      Provider<ResourceApi> apiProvider) {
    // The asserts apply only with assertions enabled. Otherwise a null provider fails later,
    // inside get().
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public AdImagesController get() {
    return Preconditions
        .checkNotNull(
            module.provideMainGallery(helperProvider.get(), apiProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdImagesController> create(
      AdProcessModule module,
      Provider<ImageUploadController> helperProvider,
      Provider<ResourceApi> apiProvider) {
    return new MainGalleryFactory(module, helperProvider, apiProvider);
  }
}
