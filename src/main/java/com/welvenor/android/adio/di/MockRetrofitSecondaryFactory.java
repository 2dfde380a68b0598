/*
 * Produces a MockRetrofit by giving a Retrofit and a NetworkBehavior to
 * ApiModule.provideMockRetrofitB. Its inputs and output type match the other three MockRetrofit
 * factories here, and only the module method differs; which MockRetrofit a consumer receives
 * depends on how the graph binds them.
 */
package com.welvenor.android.adio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

public final class MockRetrofitSecondaryFactory implements Factory<MockRetrofit> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<NetworkBehavior> behaviorProvider;

  public MockRetrofitSecondaryFactory(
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
    return provideMockRetrofitB();
  }

  public MockRetrofit provideMockRetrofitB() {
    // Both inputs are resolved, Retrofit first, on every get(), and the module is asked again. A
    // null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMockRetrofitB(retrofitProvider.get(), behaviorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MockRetrofit> create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<NetworkBehavior> behaviorProvider) {
    return new MockRetrofitSecondaryFactory(module, retrofitProvider, behaviorProvider);
  }
}
