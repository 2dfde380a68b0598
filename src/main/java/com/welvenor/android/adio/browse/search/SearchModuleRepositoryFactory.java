/*
 * Builds the search repository by passing the SearchHistoryStorage taken from AppComponent to
 * SearchModule.provideSearchRepository.
 */
package com.welvenor.android.adio.browse.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModuleRepositoryFactory implements Factory<SearchRepository> {

  private final SearchModule module;

  private final Provider<SearchHistoryStorage> localStoreProvider;

  public SearchModuleRepositoryFactory(SearchModule module, Provider<SearchHistoryStorage> localStoreProvider) {
    assert module != null;
    this.module = module;
    assert localStoreProvider != null;
    this.localStoreProvider = localStoreProvider;
  }

  @Override
  public SearchRepository get() {
    return provide();
  }

  public SearchRepository provide() {
    // Called at most once per component, because DaggerSearchComponent wraps this factory in
    // DoubleCheck; the storage is read from AppComponent at that moment, and a null repository
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSearchRepository(localStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchRepository> create(SearchModule module, Provider<SearchHistoryStorage> localStoreProvider) {
    return new SearchModuleRepositoryFactory(module, localStoreProvider);
  }
}
