/*
 * Supplies a new LoadSearchTermsUseCase on each get by giving SearchModule.provideFilterPresenter
 * the repository from its provider.
 */
package com.welvenor.android.adio.browse.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModuleLoadTermsFactory implements Factory<LoadSearchTermsUseCase> {

  private final SearchModule module;

  private final Provider<SearchRepository> repositoryProvider;

  public SearchModuleLoadTermsFactory(SearchModule module, Provider<SearchRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoadSearchTermsUseCase get() {
    return provide();
  }

  public LoadSearchTermsUseCase provide() {
    // The repository provider is cached by DoubleCheck in DaggerSearchComponent, so every use case
    // built here shares one repository; a null module result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideFilterPresenter(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadSearchTermsUseCase> create(SearchModule module, Provider<SearchRepository> repositoryProvider) {
    return new SearchModuleLoadTermsFactory(module, repositoryProvider);
  }
}
