/*
 * Produces ApiService by resolving a Retrofit instance from its provider and passing it to
 * ApiServiceModule.provideApiService each time get() runs.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.bolha.data.api.services.ApiService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<ApiService> {

    private final ApiServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiServiceFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get() {
        return provide();
    }

    public ApiService provide() {
        // The Retrofit provider is read on each call, so whether every ApiService shares one
        // Retrofit depends on how that provider is scoped. A null service throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiService> create(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiServiceFactory(module, retrofitProvider);
    }
}
