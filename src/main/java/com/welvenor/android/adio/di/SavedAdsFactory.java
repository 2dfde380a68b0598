/*
 * Supplies SavedAdsDataSource. ServiceModule.provideSavedAds builds a SavedAdsRepositoryImpl
 * around the JSONResourceApi, and that implementation is what the interface binding hands out.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.savedads.SavedAdsDataSource;
import com.welvenor.android.adio.service.JSONResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() builds a new SavedAdsDataSource and fetches JSONResourceApi from its provider again.
 */
public final class SavedAdsFactory implements Factory<SavedAdsDataSource> {
  private final ServiceModule module;
  private final Provider<JSONResourceApi> jsonResourceApiProvider;

  /**
   * Asserts run only with assertions enabled, so otherwise a null provider goes unnoticed until
   * get().
   */
  public SavedAdsFactory(ServiceModule module, Provider<JSONResourceApi> jsonResourceApiProvider) {
    assert module != null;
    this.module = module;
    assert jsonResourceApiProvider != null;
    this.jsonResourceApiProvider = jsonResourceApiProvider;
  }

  @Override
  public SavedAdsDataSource get() {
    return provideSavedAds();
  }

  public SavedAdsDataSource provideSavedAds() {
    // The module result is null-checked, and a null fails with this message.
    return Preconditions.checkNotNull(
        module.provideSavedAds(jsonResourceApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SavedAdsDataSource> create(
      ServiceModule module, Provider<JSONResourceApi> jsonResourceApiProvider) {
    return new SavedAdsFactory(module, jsonResourceApiProvider);
  }
}
