/*
 * Supplies the client that AdioNetworkModule.provideDeviceHttpClient builds under the "Device"
 * name. It has no authenticator, just HeadersInterceptor followed by logging when NetworkConfig
 * enables it. It also gets the custom socket factory when the certificate flag is set. get
 * resolves the application, config, headers and logging providers in that order on every call, and
 * each call yields a new client.
 */
package com.welvenor.android.adio.di;

import android.app.Application;

import com.welvenor.android.adio.config.NetworkConfig;
import com.welvenor.android.adio.service.HeadersInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class DeviceHttpClientFactory implements Factory<OkHttpClient> {
    private final AdioNetworkModule module;
    
    private final Provider<Application> applicationProvider;
    
    /**
     * Read twice by configureClient: once for the logging switch and once for the certificate
     * flag.
     */
    private final Provider<NetworkConfig> networkConfigProvider;
    
    /**
     * The same interceptor type the "Authed" client adds first, but here with no authorization or
     * cookie interceptor after it.
     */
    private final Provider<HeadersInterceptor> headersInterceptorProvider;
    
    /**
     * Added after the headers interceptor, and only when logging is enabled.
     */
    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public DeviceHttpClientFactory(AdioNetworkModule module,
                                   Provider<Application> applicationProvider,
                                   Provider<NetworkConfig> networkConfigProvider,
                                   Provider<HeadersInterceptor> headersInterceptorProvider,
                                   Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {  
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert networkConfigProvider != null;
        this.networkConfigProvider = networkConfigProvider;
        assert headersInterceptorProvider != null;
        this.headersInterceptorProvider = headersInterceptorProvider;
        assert loggingInterceptorProvider != null;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // A null result from the module throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                            module.provideDeviceHttpClient(applicationProvider.get(), networkConfigProvider.get(), headersInterceptorProvider.get(), loggingInterceptorProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(AdioNetworkModule module,
                                                  Provider<Application> applicationProvider,
                                                  Provider<NetworkConfig> networkConfigProvider,
                                                  Provider<HeadersInterceptor> headersInterceptorProvider,
                                                  Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        return new DeviceHttpClientFactory(module, applicationProvider, networkConfigProvider, headersInterceptorProvider, loggingInterceptorProvider);
    }
}
