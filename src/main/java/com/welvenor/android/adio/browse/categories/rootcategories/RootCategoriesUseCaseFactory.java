/*
 * Dagger factory that pulls the repository and both scheduler providers on each get and passes
 * them to CategorySelectModule.provideRootCategoriesUseCase. It holds no result, so each get
 * returns a new use case, and each presenter built by the presenter factory gets its own.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import com.welvenor.android.adio.browse.categories.CategoryRepository;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RootCategoriesUseCaseFactory implements Factory<RootCategoriesUseCase> {

  private final CategorySelectModule module;
  private final Provider<CategoryRepository> repositoryProvider;
  private final Provider<SchedulerProvider> ioSchedulerProvider;
  private final Provider<UiSchedulerProvider> mainSchedulerProvider;

  @Override
  public RootCategoriesUseCase get() {
    return createUseCase();
  }

  public RootCategoriesUseCaseFactory(final CategorySelectModule module,
        final Provider<CategoryRepository> repositoryProvider,
        final Provider<SchedulerProvider> ioSchedulerProvider,
        final Provider<UiSchedulerProvider> mainSchedulerProvider) {
    // Only checked when Java assertions are enabled.
    assert module != null;

    this.module = module;

    assert repositoryProvider != null;

    this.repositoryProvider = repositoryProvider;

    assert ioSchedulerProvider != null;

    this.ioSchedulerProvider = ioSchedulerProvider;

    assert mainSchedulerProvider != null;

    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public RootCategoriesUseCase createUseCase() {
    // Arguments are fetched in order repository, io, main; a null use case from the module throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideRootCategoriesUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Called from the component's initialize with the providers it built.
   */
  public static Factory<RootCategoriesUseCase> create(
        final CategorySelectModule module,
        final Provider<CategoryRepository> repositoryProvider,
        final Provider<SchedulerProvider> ioSchedulerProvider,
        final Provider<UiSchedulerProvider> mainSchedulerProvider) {
    return new RootCategoriesUseCaseFactory(module, repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
