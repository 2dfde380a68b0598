/*
 * Supplies AuthApi by resolving a Retrofit, a Boolean and a MockAuthApi and passing them to
 * ApiModule.provideAuthApi on each get. A null result throws NullPointerException.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.service.auth.AuthApi;
import com.welvenor.android.adio.service.auth.MockAuthApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class AuthApiFactory implements Factory<AuthApi> {
    private final ApiModule module;
    
    private final Provider<Retrofit> retrofitProvider;
    
    /**
     * Boxed Boolean passed as the second argument to provideAuthApi.
     */
    private final Provider<Boolean> debugProvider;
    
    private final Provider<MockAuthApi> mockApiProvider;

    public AuthApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider,
                          Provider<Boolean> debugProvider,
                          Provider<MockAuthApi> mockApiProvider) {  
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert debugProvider != null;
        this.debugProvider = debugProvider;
        assert mockApiProvider != null;
        this.mockApiProvider = mockApiProvider;
    }

    @Override
    public AuthApi get() {
        // Java evaluates every argument before the call. So on each get both the Retrofit instance
        // and the MockAuthApi are obtained, whatever the Boolean holds.
        return Preconditions.checkNotNull(
                            module.provideAuthApi(retrofitProvider.get(), debugProvider.get(), mockApiProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AuthApi> create(ApiModule module,
                                      Provider<Retrofit> retrofitProvider,
                                      Provider<Boolean> debugProvider,
                                      Provider<MockAuthApi> mockApiProvider) {
        return new AuthApiFactory(module, retrofitProvider, debugProvider, mockApiProvider);
    }
}
