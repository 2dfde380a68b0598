/*
 * Builds a CategoriesPresenter through AdProcessModule from five injected providers. The providers
 * are held unresolved and are only asked for values when get() runs, so each call fetches its
 * dependencies anew. Whatever sharing those dependencies have comes from how their providers are
 * bound. create, the constructor and the module call all take these arguments in the same order.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.categories.CategoriesPresenter;
import com.welvenor.android.adio.adprocessing.categories.CategoriesRepository;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.user.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryListFactory implements Factory<CategoriesPresenter> {
  private final AdProcessModule module;

  private final Provider<CategoriesRepository> categoryLoader;

  private final Provider<SessionManager> configStore;

  private final Provider<TrackingDispatcher> adConfig;

  private final Provider<AnalyticsTracker> resultCache;

  private final Provider<AdProcessState> adProcessor;

  public CategoryListFactory(AdProcessModule module,
      Provider<CategoriesRepository> categoryLoader, Provider<SessionManager> configStore,
      Provider<TrackingDispatcher> adConfig, Provider<AnalyticsTracker> resultCache,
      Provider<AdProcessState> adProcessor) {
    // The asserts only fire when Java assertions are enabled. Otherwise a null provider is stored,
    // and the failure shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert categoryLoader != null;
    this.categoryLoader = categoryLoader;
    assert configStore != null;
    this.configStore = configStore;
    assert adConfig != null;
    this.adConfig = adConfig;
    assert resultCache != null;
    this.resultCache = resultCache;
    assert adProcessor != null;
    this.adProcessor = adProcessor;
  }

  @Override
  public CategoriesPresenter get() {
    return provideCategoryList();
  }

  public CategoriesPresenter provideCategoryList() {
    // Arguments are evaluated left to right, so categoryLoader is resolved first and adProcessor
    // last. A throwing provider stops the later providers from being asked and the module method
    // from running.
    return Preconditions.checkNotNull(module.provideCategoryPresenter(categoryLoader.get(), configStore.get(), adConfig.get(), resultCache.get(), adProcessor.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoriesPresenter> create(AdProcessModule module,
      Provider<CategoriesRepository> categoryLoader, Provider<SessionManager> configStore,
      Provider<TrackingDispatcher> adConfig, Provider<AnalyticsTracker> resultCache,
      Provider<AdProcessState> adProcessor) {
    return new CategoryListFactory(module, categoryLoader, configStore, adConfig, resultCache, adProcessor);
  }
}
