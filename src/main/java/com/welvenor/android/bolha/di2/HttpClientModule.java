package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.service.auth.TokenAuthenticator;
import com.welvenor.android.bolha.data.api.AuthInterceptor;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module
public class HttpClientModule {

    /**
     * The base client with the session's token on each request and a token refresh on 401.
     */
    @Provides
    OkHttpClient provideHttpClient(OkHttpClient okHttpClient, AuthInterceptor authInterceptor,
                                   TokenAuthenticator tokenAuthenticator) {
        return okHttpClient.newBuilder()
                .addInterceptor(authInterceptor)
                .authenticator(tokenAuthenticator)
                .build();
    }
}
