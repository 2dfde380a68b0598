/*
 * Supplies the AuthToken binding by calling EndpointModule.provideApiEndpoint on every get(). It
 * depends on no other provider, only the module instance held since construction.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.bolha.data.api.AuthToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryFactory implements Factory<AuthToken> {

    private final EndpointModule module;

    public ApiRepositoryFactory(EndpointModule module) {
        this.module = module;
    }

    @Override
    public AuthToken get() {
        return provide();
    }

    public AuthToken provide() {
        // Null results are rejected with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideApiEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AuthToken> create(EndpointModule module) {
        return new ApiRepositoryFactory(module);
    }
}
