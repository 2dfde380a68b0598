/*
 * Builds the presenter by resolving each of its five dependencies from the providers passed in and
 * calling SubCategoriesModule.providePresenter with them. Resolution happens at each get, not at
 * construction, so the providers can be created before any of their objects exist. The component
 * wraps this factory in DoubleCheck, so get runs once per component. A null presenter from the
 * module throws with the message shown.
 */
package com.welvenor.android.adio.browse.categories.subcategories;

import com.welvenor.android.adio.browse.categories.rootcategories.RootCategoriesUseCase;
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.categoriespicker.Category;

import javax.inject.Provider;

public final class SubCategoriesModule_ProvidePresenterFactory implements dagger.internal.Factory<SubCategoriesContract.Presenter> {
  private final SubCategoriesModule module;

  private final Provider<Category> categoryProvider;

  private final Provider<RootCategoriesUseCase> useCaseProvider;

  private final Provider<CategoryMapper> mapperProvider;

  private final Provider<TrackingDispatcher> trackingDispatcherProvider;

  private final Provider<CategoryMapCache> categoryMapCacheProvider;

  public SubCategoriesModule_ProvidePresenterFactory(
      SubCategoriesModule module,
      Provider<Category> categoryProvider,
      Provider<RootCategoriesUseCase> useCaseProvider,
      Provider<CategoryMapper> mapperProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<CategoryMapCache> categoryMapCacheProvider) {
    // These asserts guard only when assertions are enabled; otherwise a null provider would fail
    // later, at the first get.
    assert module != null;
    this.module = module;
    assert categoryProvider != null;
    this.categoryProvider = categoryProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert trackingDispatcherProvider != null;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
    assert categoryMapCacheProvider != null;
    this.categoryMapCacheProvider = categoryMapCacheProvider;
  }

  @Override
  public SubCategoriesContract.Presenter get() {
    // Arguments are fetched in parameter order, so the category and use case are resolved before
    // the mapper, dispatcher and cache. Each get on an uncached provider, such as the mapper's,
    // creates a new object.
    return dagger.internal.Preconditions.checkNotNull(
        module.providePresenter(
            categoryProvider.get(),
            useCaseProvider.get(),
            mapperProvider.get(),
            trackingDispatcherProvider.get(),
            categoryMapCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments as the constructor; the component calls it once, during initialize.
   */
  public static dagger.internal.Factory<SubCategoriesContract.Presenter> create(
      SubCategoriesModule module,
      Provider<Category> categoryProvider,
      Provider<RootCategoriesUseCase> useCaseProvider,
      Provider<CategoryMapper> mapperProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider,
      Provider<CategoryMapCache> categoryMapCacheProvider) {
    return new SubCategoriesModule_ProvidePresenterFactory(
        module,
        categoryProvider,
        useCaseProvider,
        mapperProvider,
        trackingDispatcherProvider,
        categoryMapCacheProvider);
  }
}
