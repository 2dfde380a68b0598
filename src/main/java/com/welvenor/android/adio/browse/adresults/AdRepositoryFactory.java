/*
 * Supplies the AdList that AdDetailsFactory and SortOrderFactory take providers for, built by
 * AdResultsModule.provideRemoteDataSource from a JSONResourceApi and a FormValueCollector.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.service.JSONResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdRepositoryFactory implements Factory<AdList> {
  private final AdResultsModule module;

  private final Provider<JSONResourceApi> jsonApi;

  private final Provider<FormValueCollector> adDetailsSource;

  public AdRepositoryFactory(
      AdResultsModule module,
      Provider<JSONResourceApi> jsonApi,
      Provider<FormValueCollector> adDetailsSource) {
    assert module != null;
    this.module = module;
    assert jsonApi != null;
    this.jsonApi = jsonApi;
    assert adDetailsSource != null;
    this.adDetailsSource = adDetailsSource;
  }

  @Override
  public AdList get() {
    // Both providers are queried on every call, in the module method's argument order, and a null
    // return from the module is rejected with a NullPointerException instead of being passed on.
    return Preconditions.checkNotNull(module.provideRemoteDataSource(jsonApi.get(), adDetailsSource.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdList> create(
      AdResultsModule module,
      Provider<JSONResourceApi> jsonApi,
      Provider<FormValueCollector> adDetailsSource) {
    return new AdRepositoryFactory(module, jsonApi, adDetailsSource);
  }
}
