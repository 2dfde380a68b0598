package com.welvenor.android.adio.di;

import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.ResourceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() builds a new ResourceService and resolves the ResourceApi provider again.
 */
public final class ResourceServiceFactory implements Factory<ResourceService> {
  private final ServiceModule module;
  private final Provider<ResourceApi> resourceApiProvider;

  public ResourceServiceFactory(ServiceModule module, Provider<ResourceApi> resourceApiProvider) {
    // Checked only with assertions enabled. Otherwise a null argument surfaces later, in get().
    assert module != null;
    this.module = module;
    assert resourceApiProvider != null;
    this.resourceApiProvider = resourceApiProvider;
  }

  @Override
  public ResourceService get() {
    return provideResourceService();
  }

  public ResourceService provideResourceService() {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideResourceService(resourceApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceService> create(
      ServiceModule module, Provider<ResourceApi> resourceApiProvider) {
    return new ResourceServiceFactory(module, resourceApiProvider);
  }
}
