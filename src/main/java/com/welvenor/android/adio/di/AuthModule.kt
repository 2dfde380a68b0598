/*
 * Supplies the authorization header value that ApiUtils.basicAuth builds from the client id and
 * client secret held in AppSettings.
 */
package com.welvenor.android.adio.di

import com.welvenor.android.adio.common.AppSettings
import com.welvenor.android.adio.utils.ApiUtils
import dagger.Module
import dagger.Provides

@Module
class AuthModule {
    @Provides
    fun provideAuthHeader(currentEndpoint: AppSettings) =
        ApiUtils.basicAuth(currentEndpoint.clientId, currentEndpoint.clientSecret)
}
