/*
 * Produces the ground-plan AdImagesController on each get(). It passes an ImageUploadController
 * and a ResourceApi to AdProcessModule.provideGroundPlanGallery, which tags the controller
 * GROUND_PLAN_GALLERY.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.utils.ImageUploadController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroundPlanGalleryFactory implements Factory<AdImagesController> {
  private final AdProcessModule module;

  private final Provider<ImageUploadController> helperProvider;

  private final Provider<ResourceApi> apiProvider;

  public GroundPlanGalleryFactory(
      AdProcessModule module,
      Provider<ImageUploadController> helperProvider,
      Provider<ResourceApi> apiProvider) {
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public AdImagesController get() {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions
        .checkNotNull(
            module.provideGroundPlanGallery(helperProvider.get(), apiProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdImagesController> create(
      AdProcessModule module,
      Provider<ImageUploadController> helperProvider,
      Provider<ResourceApi> apiProvider) {
    return new GroundPlanGalleryFactory(module, helperProvider, apiProvider);
  }
}
