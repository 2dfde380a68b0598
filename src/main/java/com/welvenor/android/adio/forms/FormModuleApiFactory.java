/*
 * Dagger factory that asks FormModule for a FormResourceApi on each request. It passes in the
 * Retrofit instance, a use-mock flag and a FormResourceApiStub, all resolved from their providers
 * at call time. provide rejects a null result, so provideFormResourceApi must not return null, and
 * get simply delegates to provide.
 */
package com.welvenor.android.adio.forms;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FormModuleApiFactory implements dagger.internal.Factory<FormResourceApi> {
  private final FormModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Boolean> useMockProvider;

  private final Provider<FormResourceApiStub> formResourceApiStubProvider;

  public FormModuleApiFactory(
      FormModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Boolean> useMockProvider,
      Provider<FormResourceApiStub> formResourceApiStubProvider) {
    // These asserts are checked only when assertions are enabled; otherwise a null provider fails
    // later, inside provide.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert useMockProvider != null;
    this.useMockProvider = useMockProvider;
    assert formResourceApiStubProvider != null;
    this.formResourceApiStubProvider = formResourceApiStubProvider;
  }

  @Override
  public FormResourceApi get() {
    return provide();
  }

  public FormResourceApi provide() {
    // Every provider's get() runs on each call, whichever value the module ends up using.
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideFormResourceApi(retrofitProvider.get(), useMockProvider.get(), formResourceApiStubProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FormResourceApi> create(
      FormModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Boolean> useMockProvider,
      Provider<FormResourceApiStub> formResourceApiStubProvider) {
    return new FormModuleApiFactory(
        module, retrofitProvider, useMockProvider, formResourceApiStubProvider);
  }
}
