/*
 * Produces a CategoriesRepository by passing the current ResourceApi from its provider into
 * AdProcessModule.provideCategoryApi. Nothing is cached here: each get() resolves the ResourceApi
 * and calls the module again.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.categories.CategoriesRepository;
import com.welvenor.android.adio.service.ResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryLoaderFactory implements Factory<CategoriesRepository> {
  private final AdProcessModule module;

  private final Provider<ResourceApi> resourceApi;

  public CategoryLoaderFactory(AdProcessModule module, Provider<ResourceApi> resourceApi) {
    assert module != null;
    this.module = module;
    assert resourceApi != null;
    this.resourceApi = resourceApi;
  }

  @Override
  public CategoriesRepository get() {
    return provideCategoryLoader();
  }

  public CategoriesRepository provideCategoryLoader() {
    // A null result from the module is rejected with a NullPointerException, so users of this
    // factory never receive a null repository.
    return Preconditions.checkNotNull(module.provideCategoryApi(resourceApi.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoriesRepository> create(AdProcessModule module,
      Provider<ResourceApi> resourceApi) {
    return new CategoryLoaderFactory(module, resourceApi);
  }
}
