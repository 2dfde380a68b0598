/*
 * Supplies a new ClearHistoryUseCase on each get by giving
 * SearchModule.provideSuggestionsPresenter a repository from its provider. DaggerSearchComponent
 * builds it through create with the cached repository provider.
 */
package com.welvenor.android.adio.browse.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModuleClearHistoryFactory implements Factory<ClearHistoryUseCase> {

  private final SearchModule module;

  private final Provider<SearchRepository> repositoryProvider;

  public SearchModuleClearHistoryFactory(SearchModule module, Provider<SearchRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ClearHistoryUseCase get() {
    return provide();
  }

  public ClearHistoryUseCase provide() {
    // A null from the module method is turned into NullPointerException carrying the message
    // shown, so the failure appears at construction rather than later in the presenter.
    return Preconditions.checkNotNull(module.provideSuggestionsPresenter(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClearHistoryUseCase> create(SearchModule module, Provider<SearchRepository> repositoryProvider) {
    return new SearchModuleClearHistoryFactory(module, repositoryProvider);
  }
}
