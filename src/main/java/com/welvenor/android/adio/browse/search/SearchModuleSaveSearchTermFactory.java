/*
 * Supplies a new SaveSearchTermUseCase on each get by passing the repository from its provider to
 * SearchModule.provideResultsPresenter.
 */
package com.welvenor.android.adio.browse.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModuleSaveSearchTermFactory implements Factory<SaveSearchTermUseCase> {

  private final SearchModule module;

  private final Provider<SearchRepository> repositoryProvider;

  public SearchModuleSaveSearchTermFactory(SearchModule module, Provider<SearchRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveSearchTermUseCase get() {
    return provide();
  }

  public SaveSearchTermUseCase provide() {
    // Each presenter built by SearchModulePresenterFactory triggers one call here; a null module
    // result throws NullPointerException with the message shown instead of reaching the presenter.
    return Preconditions.checkNotNull(module.provideResultsPresenter(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveSearchTermUseCase> create(SearchModule module, Provider<SearchRepository> repositoryProvider) {
    return new SearchModuleSaveSearchTermFactory(module, repositoryProvider);
  }
}
