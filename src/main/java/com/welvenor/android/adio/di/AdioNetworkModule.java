/*
 * Builds the app's OkHttp clients and the logging pieces they share. Each of the three client
 * providers starts from AppModule.createHttpBuilder and adds its own pieces. The unqualified
 * client gets default headers, "Authed" gets an authenticator plus headers, authorization and
 * cookie interceptors, and "Device" gets headers only. Each builder then passes through
 * configureClient before build. Logging flows from AppConfig to a Level, then to an
 * HttpLoggingInterceptor that every client receives.
 */
package com.welvenor.android.adio.di;

import android.app.Application;

import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.config.NetworkConfig;
import com.welvenor.android.adio.service.HeadersInterceptor;
import com.welvenor.android.adio.service.auth.AuthorizationInterceptor;
import com.welvenor.android.adio.service.auth.DefaultHeadersInterceptor;
import com.welvenor.android.adio.service.auth.TokenAuthenticator;
import com.welvenor.android.adio.service.auth.cookie.CookieInterceptor;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@Module(includes = {AppModule.class})
public final class AdioNetworkModule {
    @Provides
    OkHttpClient provideHttpClient(Application application,
                               NetworkConfig networkConfig,
                               DefaultHeadersInterceptor defaultHeadersInterceptor,
                               HttpLoggingInterceptor loggingInterceptor) {
        final OkHttpClient.Builder httpBuilder = AppModule.createHttpBuilder(application);
        // OkHttp runs application interceptors in the order they are added, so these headers are
        // applied before the logging interceptor that configureClient appends.
        httpBuilder.addInterceptor(defaultHeadersInterceptor);
        configureClient(httpBuilder, networkConfig, loggingInterceptor);
        return httpBuilder.build();
    }

    @Provides
    @Named("Authed")
    OkHttpClient provideAuthedHttpClient(Application application, NetworkConfig networkConfig,
                                     TokenAuthenticator tokenAuthenticator,
                                     HeadersInterceptor headersInterceptor,
                                     AuthorizationInterceptor authorizationInterceptor,
                                     CookieInterceptor cookieInterceptor,
                                     HttpLoggingInterceptor loggingInterceptor) {
        final OkHttpClient.Builder httpBuilder = AppModule.createHttpBuilder(application);
        // OkHttp calls the authenticator when a response challenges for credentials, separately
        // from the interceptor chain that follows.
        httpBuilder.authenticator(tokenAuthenticator);
        httpBuilder.addInterceptor(headersInterceptor);
        // Added after headersInterceptor and before cookieInterceptor, which is the order each
        // request passes through them.
        httpBuilder.addInterceptor(authorizationInterceptor);
        httpBuilder.addInterceptor(cookieInterceptor);
        configureClient(httpBuilder, networkConfig, loggingInterceptor);
        return httpBuilder.build();
    }

    @Provides
    @Named("Device")
    OkHttpClient provideDeviceHttpClient(Application application,
                                     NetworkConfig networkConfig,
                                     HeadersInterceptor headersInterceptor,
                                     HttpLoggingInterceptor loggingInterceptor) {
        final OkHttpClient.Builder httpBuilder = AppModule.createHttpBuilder(application);
        httpBuilder.addInterceptor(headersInterceptor);
        configureClient(httpBuilder, networkConfig, loggingInterceptor);
        return httpBuilder.build();
    }

    private void configureClient(OkHttpClient.Builder httpBuilder,
                                 NetworkConfig networkConfig, HttpLoggingInterceptor loggingInterceptor) {
        // Logging needs two switches. isLoggingEnabled decides whether the interceptor is added,
        // and the AppConfig flag in provideLoggingLevel decides its level. With logging enabled
        // but body logging off, the interceptor is added at NONE and prints nothing.
        if (networkConfig.isLoggingEnabled()) {
            httpBuilder.addInterceptor(loggingInterceptor);
        }
        if (networkConfig.getShouldIgnoreCertificateVerification()) {
            // Only clients whose NetworkConfig sets this flag get this socket factory; others keep
            // what createHttpBuilder set up.
            httpBuilder.sslSocketFactory(createTrustAllSocketFactory());
        }
    }

    @Provides
    public HttpLoggingInterceptor.Level provideLoggingLevel(AppConfig appConfig) {
        return appConfig.isHttpBodyLoggingEnabled()
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE;
    }

    @Provides
    public HttpLoggingInterceptor provideLoggingInterceptor(HttpLoggingInterceptor.Level level) {
        // Makes a new interceptor on each call, and no scope annotation appears on this method.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(level);
        return loggingInterceptor;
    }

    // Validates server certificates with the platform's default trust managers; only installed when the network config sets its certificate verification flag.
    private SSLSocketFactory createTrustAllSocketFactory() {
        try {
            final SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, null, null);
            return ssl.getSocketFactory();
        } catch (Exception e) {
            // Any failure from getInstance or init is rethrown as an unchecked AssertionError, so
            // building the client fails instead of continuing without the socket factory.
            throw new AssertionError(e);
        }
    }
}
