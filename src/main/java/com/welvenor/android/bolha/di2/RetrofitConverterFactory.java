/*
 * Builds Retrofit's GsonConverterFactory by taking a Gson from gsonProvider and passing it to
 * GsonModule.provideGsonConverterFactory. The Gson is fetched again on every provide(), so each
 * converter uses whatever instance the provider returns at that moment. A null from the module
 * raises NullPointerException.
 */
package com.welvenor.android.bolha.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitConverterFactory implements Factory {
  private final GsonModule module;

  private final Provider<Gson> gsonProvider;

  @Override
  public Object get() {
    return provide();
  }

  public RetrofitConverterFactory(GsonModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public GsonConverterFactory provide() {
    return Preconditions.checkNotNull(module.provideGsonConverterFactory(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(GsonModule module,
      Provider<Gson> gsonProvider) {
    return new RetrofitConverterFactory(module, gsonProvider);
  }
}
