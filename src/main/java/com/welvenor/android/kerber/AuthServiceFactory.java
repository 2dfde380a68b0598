/*
 * Builds the auth server's Retrofit service: a base cached OkHttp client gains logging and
 * application-header interceptors, then Retrofit is pointed at the auth base URL with Gson
 * conversion and RxJava call adaptation.
 */
package com.welvenor.android.kerber;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

class AuthServiceFactory {
  /**
   * Overwritten on every createAuthApiService call, so it holds only the most recently built
   * instance.
   */
  static Retrofit retrofit;

  static AuthApiService createAuthApiService(Context context, ClientConfig config) {
    OkHttpClient client = withInterceptors(HttpClientFactory.createHttpClient(context), createInterceptors(config));
    // HttpUrl.parse yields null for a malformed URL, which makes the Retrofit builder throw;
    // Retrofit also rejects a base URL whose path lacks a trailing slash.
    HttpUrl baseUrl = HttpUrl.parse(config.getAuthBaseUrl());

    return buildRetrofit(client, baseUrl).create(AuthApiService.class);
  }

  private static Retrofit buildRetrofit(OkHttpClient client, HttpUrl baseUrl) {
    retrofit = new Retrofit.Builder().client(client)
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(new Gson()))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();

    return retrofit;
  }

  private static OkHttpClient withInterceptors(OkHttpClient client, List<Interceptor> interceptors) {
    OkHttpClient.Builder builder = client.newBuilder();

    for (Interceptor interceptor : interceptors) {
      builder.interceptors().add(interceptor);
    }

    return builder.build();
  }

  /**
   * Logging comes first, so it sees the request before the header interceptor adds
   * Nuka-Application.
   */
  private static List<Interceptor> createInterceptors(ClientConfig config) {
    List<Interceptor> interceptors = new ArrayList<>();

    interceptors.add(HttpClientFactory.createLoggingInterceptorBuilder(config.isLoggingEnabled()));
    interceptors.add(new ApplicationHeaderInterceptor(config));

    return interceptors;
  }
}
