/*
 * Supplies an ImageUploadController via AdProcessModule.provideResourceHelper, passing it the
 * ResourceApi resolved from the injected provider on every get(). ImageUtilsFactory yields the
 * same type from the same input but through provideAdResourceHelper. Which one a consumer gets
 * depends on which factory the graph wires in.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.utils.ImageUploadController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileUtilsFactory implements Factory<ImageUploadController> {
  private final AdProcessModule module;

  private final Provider<ResourceApi> resourceApi;

  public FileUtilsFactory(AdProcessModule module, Provider<ResourceApi> resourceApi) {
    assert module != null;
    this.module = module;
    assert resourceApi != null;
    this.resourceApi = resourceApi;
  }

  @Override
  public ImageUploadController get() {
    return provideFileUtils();
  }

  public ImageUploadController provideFileUtils() {
    // The ResourceApi is resolved before the module method runs. A null from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideResourceHelper(resourceApi.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageUploadController> create(AdProcessModule module,
      Provider<ResourceApi> resourceApi) {
    return new FileUtilsFactory(module, resourceApi);
  }
}
