/*
 * Supplies BrowseFormResourceApi by collecting a Retrofit, a Boolean and a
 * MockBrowseFormResourceApi from three providers and handing all three to
 * ApiModule.provideBrowseFormResourceApi, which decides what instance to return. Nothing is stored
 * between calls, so every get() asks each provider and the module again.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.browse.BrowseFormResourceApi;
import com.welvenor.android.adio.service.mock.MockBrowseFormResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BrowseFormResourceApiFactory implements Factory<BrowseFormResourceApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * The Boolean is passed through unchanged; its value comes entirely from whichever Provider is
   * wired in here.
   */
  private final Provider<Boolean> flagProvider;

  /**
   * Its type is what MockBrowseFormResourceApiFactory produces.
   */
  private final Provider<MockBrowseFormResourceApi> mockApiProvider;

  public BrowseFormResourceApiFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Boolean> flagProvider,
      Provider<MockBrowseFormResourceApi> mockApiProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert flagProvider != null;
    this.flagProvider = flagProvider;
    assert mockApiProvider != null;
    this.mockApiProvider = mockApiProvider;
  }

  @Override
  public BrowseFormResourceApi get() {
    return provideBrowseFormResourceApi();
  }

  public BrowseFormResourceApi provideBrowseFormResourceApi() {
    // Java evaluates arguments left to right, so the Retrofit, then the flag, then the mock API
    // are each resolved on every call, even if the module ends up using only some of them. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBrowseFormResourceApi(
            retrofitProvider.get(), flagProvider.get(), mockApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrowseFormResourceApi> create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Boolean> flagProvider,
      Provider<MockBrowseFormResourceApi> mockApiProvider) {
    return new BrowseFormResourceApiFactory(
        module, retrofitProvider, flagProvider, mockApiProvider);
  }
}
