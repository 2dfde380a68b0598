/*
 * Supplies a new SearchSuggestionsUseCase on each get by passing the suggestions repository from
 * its provider to SearchModule.provideAutocompletePresenter.
 */
package com.welvenor.android.adio.browse.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModuleSearchUseCaseFactory implements Factory<SearchSuggestionsUseCase> {

  private final SearchModule module;

  private final Provider<SearchSuggestionsRepository> dataSourceProvider;

  public SearchModuleSearchUseCaseFactory(SearchModule module, Provider<SearchSuggestionsRepository> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SearchSuggestionsUseCase get() {
    return provide();
  }

  public SearchSuggestionsUseCase provide() {
    // The suggestions repository provider is cached by DoubleCheck in DaggerSearchComponent, so
    // all suggestions use cases of one component read from the same repository; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideAutocompletePresenter(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchSuggestionsUseCase> create(SearchModule module, Provider<SearchSuggestionsRepository> dataSourceProvider) {
    return new SearchModuleSearchUseCaseFactory(module, dataSourceProvider);
  }
}
