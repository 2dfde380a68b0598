/*
 * Supplies the unqualified OkHttpClient from AdioNetworkModule.provideHttpClient. get resolves the
 * application, network config, default headers interceptor and logging interceptor, in that order.
 * The module then builds a new client from them each time. The resulting chain holds whatever
 * createHttpBuilder adds, then the default headers interceptor, then logging when the config
 * enables it.
 */
package com.welvenor.android.adio.di;

import android.app.Application;

import com.welvenor.android.adio.config.NetworkConfig;
import com.welvenor.android.adio.service.auth.DefaultHeadersInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AuthHttpClientFactory implements Factory<OkHttpClient> {
    private final AdioNetworkModule module;
    
    private final Provider<Application> applicationProvider;
    
    /**
     * Read by configureClient for both the logging switch and the certificate verification flag.
     */
    private final Provider<NetworkConfig> networkConfigProvider;
    
    /**
     * The one interceptor provideHttpClient adds itself apart from logging; the "Authed" and
     * "Device" clients add HeadersInterceptor instead.
     */
    private final Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider;
    
    /**
     * Added to the chain only if NetworkConfig.isLoggingEnabled is true; otherwise it is fetched
     * and then left out.
     */
    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public AuthHttpClientFactory(AdioNetworkModule module,
                                 Provider<Application> applicationProvider,
                                 Provider<NetworkConfig> networkConfigProvider,
                                 Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider,
                                 Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {  
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert networkConfigProvider != null;
        this.networkConfigProvider = networkConfigProvider;
        assert defaultHeadersInterceptorProvider != null;
        this.defaultHeadersInterceptorProvider = defaultHeadersInterceptorProvider;
        assert loggingInterceptorProvider != null;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // Because provideHttpClient ends in build(), every get returns a distinct OkHttpClient,
        // and any sharing must come from the component around this factory.
        return Preconditions.checkNotNull(
                            module.provideHttpClient(applicationProvider.get(), networkConfigProvider.get(), defaultHeadersInterceptorProvider.get(), loggingInterceptorProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(AdioNetworkModule module,
                                                Provider<Application> applicationProvider,
                                                Provider<NetworkConfig> networkConfigProvider,
                                                Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider,
                                                Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        return new AuthHttpClientFactory(module, applicationProvider, networkConfigProvider, defaultHeadersInterceptorProvider, loggingInterceptorProvider);
    }
}
