/*
 * Supplies a new RemoveSearchTermUseCase on each get by passing the repository from its provider
 * to SearchModule.provideHistoryPresenter.
 */
package com.welvenor.android.adio.browse.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModuleRemoveTermFactory implements Factory<RemoveSearchTermUseCase> {

  private final SearchModule module;

  private final Provider<SearchRepository> repositoryProvider;

  public SearchModuleRemoveTermFactory(SearchModule module, Provider<SearchRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemoveSearchTermUseCase get() {
    return provide();
  }

  public RemoveSearchTermUseCase provide() {
    // The repository is fetched on each call but is the same cached instance within a component,
    // so removals and later loads see the same storage; a null result throws NullPointerException
    // with the message shown.
    return Preconditions.checkNotNull(module.provideHistoryPresenter(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoveSearchTermUseCase> create(SearchModule module, Provider<SearchRepository> repositoryProvider) {
    return new SearchModuleRemoveTermFactory(module, repositoryProvider);
  }
}
