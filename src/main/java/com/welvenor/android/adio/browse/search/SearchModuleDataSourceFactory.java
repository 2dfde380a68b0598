/*
 * Produces the suggestions repository by passing a JSONResourceApi, read from AppComponent through
 * its provider, to SearchModule.provideSearchSource.
 */
package com.welvenor.android.adio.browse.search;

import com.welvenor.android.adio.service.JSONResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModuleDataSourceFactory implements Factory<SearchSuggestionsRepository> {

  private final SearchModule module;

  private final Provider<JSONResourceApi> apiProvider;

  public SearchModuleDataSourceFactory(SearchModule module, Provider<JSONResourceApi> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchSuggestionsRepository get() {
    return provide();
  }

  public SearchSuggestionsRepository provide() {
    // DaggerSearchComponent wraps this factory in DoubleCheck, so this runs once per component; a
    // null result throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideSearchSource(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchSuggestionsRepository> create(SearchModule module, Provider<JSONResourceApi> apiProvider) {
    return new SearchModuleDataSourceFactory(module, apiProvider);
  }
}
