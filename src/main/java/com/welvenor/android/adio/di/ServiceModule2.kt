/*
 * Builds the auth, resource and device response parsers, each taking a Retrofit instance as its
 * sole constructor argument; the providers are unscoped, so every injection creates a new parser.
 */
package com.welvenor.android.adio.di

import com.welvenor.android.adio.service.DeviceResponseParser
import com.welvenor.android.adio.service.ResourceResponseParser
import com.welvenor.android.adio.service.auth.ErrorResponseParser
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
class ServiceModule2 {
    @Provides
    fun provideAuthService(retrofitAuth: Retrofit) = ErrorResponseParser(retrofitAuth)

    @Provides
    fun provideResourceService(retrofitResource: Retrofit) = ResourceResponseParser(retrofitResource)

    @Provides
    fun provideDeviceService(retrofitDevice: Retrofit) = DeviceResponseParser(retrofitDevice)
}
