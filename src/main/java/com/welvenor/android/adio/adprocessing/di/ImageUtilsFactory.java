/*
 * Provides an ImageUploadController from AdProcessModule.provideAdResourceHelper, resolving the
 * ResourceApi provider each time get() runs. FileUtilsFactory offers the same type from the same
 * input via provideResourceHelper. The binding that uses this class decides which helper consumers
 * receive.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.utils.ImageUploadController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageUtilsFactory implements Factory<ImageUploadController> {
  private final AdProcessModule module;

  private final Provider<ResourceApi> resourceApi;

  public ImageUtilsFactory(AdProcessModule module, Provider<ResourceApi> resourceApi) {
    assert module != null;
    this.module = module;
    assert resourceApi != null;
    this.resourceApi = resourceApi;
  }

  @Override
  public ImageUploadController get() {
    return provideImageUtils();
  }

  public ImageUploadController provideImageUtils() {
    // A null from provideAdResourceHelper becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAdResourceHelper(resourceApi.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageUploadController> create(AdProcessModule module,
      Provider<ResourceApi> resourceApi) {
    return new ImageUtilsFactory(module, resourceApi);
  }
}
