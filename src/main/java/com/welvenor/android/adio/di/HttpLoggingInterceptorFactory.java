/*
 * Supplies HttpLoggingInterceptor by passing the Level from levelProvider to
 * AdioNetworkModule.provideLoggingInterceptor. That method makes a new interceptor set to the
 * level on each get. A null result throws NullPointerException.
 */
package com.welvenor.android.adio.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    private final AdioNetworkModule module;
    
    /**
     * The Level decides what the interceptor prints; NONE prints nothing even when a client adds
     * the interceptor.
     */
    private final Provider<HttpLoggingInterceptor.Level> levelProvider;

    public HttpLoggingInterceptorFactory(AdioNetworkModule module,
                                         Provider<HttpLoggingInterceptor.Level> levelProvider) {  
        assert module != null;
        this.module = module;
        assert levelProvider != null;
        this.levelProvider = levelProvider;
    }

    @Override
    public HttpLoggingInterceptor get() {
        return Preconditions.checkNotNull(
                            module.provideLoggingInterceptor(levelProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpLoggingInterceptor> create(AdioNetworkModule module,
                                              Provider<HttpLoggingInterceptor.Level> levelProvider) {
        return new HttpLoggingInterceptorFactory(module, levelProvider);
    }
}
