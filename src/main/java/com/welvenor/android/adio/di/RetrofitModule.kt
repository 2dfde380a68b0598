/*
 * Assembles Retrofit instances on one shared base builder that sets the client, the base URL and
 * an RxJava 2 call adapter. Each variant then adds a Gson converter or a JSON:API converter; the
 * variants differ only in that converter, an extra RxJava 1 adapter, or the "Device" client
 * qualifier.
 */
package com.welvenor.android.adio.di

import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class RetrofitModule {

    @Provides
    fun provideRetrofit(baseUrl: HttpUrl, client: OkHttpClient, gson: Gson): Retrofit =
        createBaseBuilder(client, baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson)).build()

    /**
     * Retrofit tries call adapter factories in registration order, so RxJava 2 return types match
     * the base builder's adapter first and the RxJava 1 adapter handles only RxJava 1 types.
     */
    @Provides
    fun provideRetrofitWithRx(baseUrl: HttpUrl, client: OkHttpClient, gson: Gson): Retrofit =
        createBaseBuilder(client, baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()

    @Provides
    fun provideDeviceRetrofit(baseUrl: HttpUrl, @Named("Device") client: OkHttpClient, gson: Gson): Retrofit =
        createBaseBuilder(client, baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    @Provides
    fun provideJsonApiRetrofit(baseUrl: HttpUrl,
                               client: OkHttpClient,
                               jsonApiConverterFactory: JSONAPIConverterFactory): Retrofit =
        createBaseBuilder(client, baseUrl).addConverterFactory(jsonApiConverterFactory).build()

    /**
     * Built the same way as provideJsonApiRetrofit; it also receives the unqualified
     * JSONAPIConverterFactory, not the "form" one.
     */
    @Provides
    fun provideSecondaryJsonApiRetrofit(baseUrl: HttpUrl,
                                        client: OkHttpClient,
                                        jsonApiConverterFactory: JSONAPIConverterFactory): Retrofit =
        createBaseBuilder(client, baseUrl).addConverterFactory(jsonApiConverterFactory).build()

    /**
     * Retrofit.Builder.baseUrl rejects a URL whose path does not end in a slash, which the HttpUrl
     * values from BaseUrlModule satisfy.
     */
    private fun createBaseBuilder(client: OkHttpClient, baseUrl: HttpUrl) =
        Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

}
