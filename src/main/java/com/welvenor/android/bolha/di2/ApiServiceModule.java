package com.welvenor.android.bolha.di2;

import com.welvenor.android.bolha.data.api.services.ApiService;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ApiServiceModule {

    @Provides
    ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
