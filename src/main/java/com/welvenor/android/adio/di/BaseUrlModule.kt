/*
 * Turns the auth and resource URL strings from AppSettings into HttpUrl base URLs, each extended
 * with an API version path segment before it is handed to consumers.
 */
package com.welvenor.android.adio.di

import com.welvenor.android.adio.common.AppSettings
import dagger.Module
import dagger.Provides
import okhttp3.HttpUrl

@Module
class BaseUrlModule {

    @Provides
    fun provideAuthBaseUrl(currentEndpoint: AppSettings): HttpUrl =
        currentEndpoint.authUrl.parseBaseUrl()

    @Provides
    fun provideResourceBaseUrl(currentEndpoint: AppSettings): HttpUrl =
        currentEndpoint.resourceUrl.parseBaseUrl()

    /**
     * HttpUrl.parse returns null for a malformed string, and that null becomes an
     * IllegalArgumentException; a valid URL whose path is /api comes out as /api/1.0.0/.
     */
    private fun String.parseBaseUrl() =
        HttpUrl.parse(this)?.addApiVersionPath()
            ?: throw IllegalArgumentException("Could not parse base url: $this")

    // The empty last segment leaves a trailing slash after the version
    private fun HttpUrl.addApiVersionPath(): HttpUrl =
        this.newBuilder().addPathSegment("1.0.0").addPathSegment("").build()

}
