/*
 * Supplies ServerUrls by calling EndpointModule.provideDataEndpoints on each get(). ServerUrls is
 * the input LoginManagerFactory passes on to build a UrlFactory.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.bolha.data.ServerUrls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataRepositoryFactory implements Factory<ServerUrls> {

    private final EndpointModule module;

    public DataRepositoryFactory(EndpointModule module) {
        this.module = module;
    }

    @Override
    public ServerUrls get() {
        return provide();
    }

    public ServerUrls provide() {
        // Rejects a null result with NullPointerException instead of passing it on.
        return Preconditions.checkNotNull(module.provideDataEndpoints(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ServerUrls> create(EndpointModule module) {
        return new DataRepositoryFactory(module);
    }
}
