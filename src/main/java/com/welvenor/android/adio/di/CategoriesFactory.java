/*
 * Supplies CategoryRepository by passing a JSONResourceApi from its provider to
 * ServiceModule.provideCategories, which constructs the repository directly around that API.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.browse.categories.CategoryRepository;
import com.welvenor.android.adio.service.JSONResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() builds a new CategoryRepository and fetches JSONResourceApi from its provider
 * again.
 */
public final class CategoriesFactory implements Factory<CategoryRepository> {
  private final ServiceModule module;
  private final Provider<JSONResourceApi> jsonResourceApiProvider;

  /**
   * Assertions run only when enabled; without them a null provider is caught only when get() calls
   * it.
   */
  public CategoriesFactory(ServiceModule module, Provider<JSONResourceApi> jsonResourceApiProvider) {
    assert module != null;
    this.module = module;
    assert jsonResourceApiProvider != null;
    this.jsonResourceApiProvider = jsonResourceApiProvider;
  }

  @Override
  public CategoryRepository get() {
    return provideCategories();
  }

  public CategoryRepository provideCategories() {
    // A null from the module becomes a NullPointerException with this message rather than being
    // injected. The shown module method returns a new object on every call.
    return Preconditions.checkNotNull(
        module.provideCategories(jsonResourceApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryRepository> create(
      ServiceModule module, Provider<JSONResourceApi> jsonResourceApiProvider) {
    return new CategoriesFactory(module, jsonResourceApiProvider);
  }
}
