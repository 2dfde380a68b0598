package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.service.auth.SessionManager;
import com.welvenor.android.bolha.data.api.AuthInterceptor;

import dagger.Module;
import dagger.Provides;

import okhttp3.logging.HttpLoggingInterceptor;

@Module
public class InterceptorModule {

    @Provides
    HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    @Provides
    AuthInterceptor provideApiInterceptor(SessionManager sessionManager) {
        return new AuthInterceptor(sessionManager);
    }
}
