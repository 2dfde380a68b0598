/*
 * Builds the resource server's Retrofit service: the same base OkHttp client with logging and
 * application-header interceptors, a Jackson-backed JSON:API converter and RxJava call adaptation,
 * aimed at the resource base URL.
 */
package com.welvenor.android.kerber;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

class ResourceServiceFactory {

  /**
   * Reassigned on every createResourceApiService call, so it holds only the latest instance.
   */
  static Retrofit retrofit;

  static ResourceApiService createResourceApiService(Context context, ClientConfig config) {
    List<Interceptor> interceptors = createInterceptors(config);
    OkHttpClient okHttpClient = withInterceptors(HttpClientFactory.createHttpClient(context), interceptors);
    JSONAPIConverterFactory converterFactory = createConverterFactory();
    // A malformed URL parses to null and Retrofit's builder then throws; the base URL path must
    // also end with a slash.
    HttpUrl baseUrl = HttpUrl.parse(config.getResourceBaseUrl());

    return buildRetrofit(okHttpClient, baseUrl, converterFactory).create(ResourceApiService.class);
  }

  private static Retrofit buildRetrofit(OkHttpClient okHttpClient, HttpUrl baseUrl, JSONAPIConverterFactory converterFactory) {
    retrofit = new Retrofit.Builder().client(okHttpClient)
        .baseUrl(baseUrl)
        .addConverterFactory(converterFactory)
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();

    return retrofit;
  }

  private static JSONAPIConverterFactory createConverterFactory() {
    ResourceConverter converter = createResourceConverter();

    return new JSONAPIConverterFactory(converter);
  }

  static ResourceConverter createResourceConverter() {
    return new ResourceConverter(new ObjectMapper(), BaseResource.class, Device.class,
        ForgottenPassword.class, RegisterNative.class, FacebookNotConnected.class,
        RegisterFacebook.class, User.class);
  }

  private static OkHttpClient withInterceptors(OkHttpClient okHttpClient,
      List<Interceptor> interceptors) {
    OkHttpClient.Builder builder = okHttpClient.newBuilder();

    for (Interceptor interceptor : interceptors) {
      builder.interceptors().add(interceptor);
    }

    return builder.build();
  }

  /**
   * Logging sits before the header interceptor, so logged requests lack the Nuka-Application
   * header.
   */
  private static List<Interceptor> createInterceptors(ClientConfig config) {
    List<Interceptor> interceptors = new ArrayList<>();

    interceptors.add(HttpClientFactory.createLoggingInterceptorBuilder(config.isLoggingEnabled()));
    interceptors.add(new ApplicationHeaderInterceptor(config));

    return interceptors;
  }
}
