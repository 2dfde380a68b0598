/*
 * Dagger factory that builds a presenter on each get. It pulls a use case, a tracking dispatcher
 * and a cache from its providers and passes them to CategorySelectModule.providePresenter. It
 * keeps no instance, so every call yields a new presenter.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategorySelectPresenterFactory implements Factory<CategorySelectContract.Presenter> {

  private final CategorySelectModule module;
  /**
   * Each get on this provider builds a new use case, so each presenter receives its own.
   */
  private final Provider<RootCategoriesUseCase> useCaseProvider;
  private final Provider<TrackingDispatcher> analyticsProvider;
  private final Provider<CategoryMapCache> settingsProvider;

  @Override
  public CategorySelectContract.Presenter get() {
    return createPresenter();
  }

  public CategorySelectPresenterFactory(final CategorySelectModule module,
        final Provider<RootCategoriesUseCase> useCaseProvider,
        final Provider<TrackingDispatcher> analyticsProvider,
        final Provider<CategoryMapCache> settingsProvider) {
    // These asserts only check when Java assertions are enabled.
    assert module != null;

    this.module = module;

    assert useCaseProvider != null;

    this.useCaseProvider = useCaseProvider;

    assert analyticsProvider != null;

    this.analyticsProvider = analyticsProvider;

    assert settingsProvider != null;

    this.settingsProvider = settingsProvider;
  }

  /**
   * Providers are asked in argument order; a null from the module throws NullPointerException with
   * the given message.
   */
  public CategorySelectContract.Presenter createPresenter() {
    return Preconditions.checkNotNull(
        module.providePresenter(useCaseProvider.get(), analyticsProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by the component's initialize; equivalent to calling the constructor.
   */
  public static Factory<CategorySelectContract.Presenter> create(
        final CategorySelectModule module,
        final Provider<RootCategoriesUseCase> useCaseProvider,
        final Provider<TrackingDispatcher> analyticsProvider,
        final Provider<CategoryMapCache> settingsProvider) {
    return new CategorySelectPresenterFactory(module, useCaseProvider, analyticsProvider, settingsProvider);
  }
}
