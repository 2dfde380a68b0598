/*
 * Builds SubmitFormUseCase. get() reads a FormLoader and two scheduler providers, and
 * ServiceModule.provideSearch asks each scheduler provider for its scheduler. It then passes the
 * loader and both schedulers to the use case constructor. The FormLoader input is the type that
 * FormProviderFactory produces.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.browse.search.SubmitFormUseCase;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.forms.model.FormLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchProviderFactory implements Factory<SubmitFormUseCase> {
  private final ServiceModule module;
  private final Provider<FormLoader> formLoaderProvider;
  /**
   * Supplies the first scheduler passed to the use case; uiSchedulerProvider supplies the second.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UiSchedulerProvider> uiSchedulerProvider;

  public SearchProviderFactory(
      ServiceModule module,
      Provider<FormLoader> formLoaderProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UiSchedulerProvider> uiSchedulerProvider) {
    // Asserts only run when assertions are enabled.
    assert module != null;
    this.module = module;
    assert formLoaderProvider != null;
    this.formLoaderProvider = formLoaderProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SubmitFormUseCase get() {
    return provideSearch();
  }

  public SubmitFormUseCase provideSearch() {
    // Providers are read in the order loader, scheduler, UI scheduler. A null module result
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSearch(
            formLoaderProvider.get(), schedulerProvider.get(), uiSchedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubmitFormUseCase> create(
      ServiceModule module,
      Provider<FormLoader> formLoaderProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UiSchedulerProvider> uiSchedulerProvider) {
    return new SearchProviderFactory(module, formLoaderProvider, schedulerProvider, uiSchedulerProvider);
  }
}
