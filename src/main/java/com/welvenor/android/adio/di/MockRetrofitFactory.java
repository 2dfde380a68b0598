/*
 * Produces a MockRetrofit by passing a Retrofit and a NetworkBehavior to
 * ApiModule.provideMockRetrofit. NetworkBehavior is retrofit-mock's holder for simulated delay and
 * failure. Four factories here produce MockRetrofit from these same two inputs; this one calls
 * provideMockRetrofit.
 */
package com.welvenor.android.adio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

public final class MockRetrofitFactory implements Factory<MockRetrofit> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Resolved on every call together with the Retrofit.
   */
  private final Provider<NetworkBehavior> behaviorProvider;

  public MockRetrofitFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<NetworkBehavior> behaviorProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert behaviorProvider != null;
    this.behaviorProvider = behaviorProvider;
  }

  @Override
  public MockRetrofit get() {
    return provideMockRetrofit();
  }

  public MockRetrofit provideMockRetrofit() {
    // The Retrofit is obtained before the NetworkBehavior, and both are fetched anew for each
    // get(). A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMockRetrofit(retrofitProvider.get(), behaviorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MockRetrofit> create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<NetworkBehavior> behaviorProvider) {
    return new MockRetrofitFactory(module, retrofitProvider, behaviorProvider);
  }
}
