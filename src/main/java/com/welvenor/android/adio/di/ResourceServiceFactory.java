/*
 * Supplies ChoicesLoader by passing a ResourceApi to ServiceModule.provideResourceService, which
 * constructs the loader directly around it.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.ChoicesLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() builds a new ChoicesLoader and resolves the ResourceApi provider again.
 */
public final class ResourceServiceFactory implements Factory<ChoicesLoader> {
  private final ServiceModule module;
  private final Provider<ResourceApi> resourceApiProvider;

  /**
   * Asserts only check arguments when assertions are enabled. With them off, a null provider is
   * only caught at get().
   */
  public ResourceServiceFactory(ServiceModule module, Provider<ResourceApi> resourceApiProvider) {
    assert module != null;
    this.module = module;
    assert resourceApiProvider != null;
    this.resourceApiProvider = resourceApiProvider;
  }

  @Override
  public ChoicesLoader get() {
    return provideResourceService();
  }

  public ChoicesLoader provideResourceService() {
    // A null result from the module throws a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(
        module.provideResourceService(resourceApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChoicesLoader> create(
      ServiceModule module, Provider<ResourceApi> resourceApiProvider) {
    return new ResourceServiceFactory(module, resourceApiProvider);
  }
}
