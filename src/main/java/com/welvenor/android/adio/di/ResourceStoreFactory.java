/*
 * Wires a CategoryMapCache from three looked-up inputs, a JSONResourceApi, a string preference and
 * a Gson instance, by calling ServicesModule.provideResourceStore. The stored providers are
 * queried on every get(), so each call builds a new cache over whatever the providers return at
 * that moment. create is a static equivalent of the constructor.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.service.JSONResourceApi;

import javax.inject.Provider;

import com.f2prateek.rx.preferences2.Preference;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the CategoryMapCache. flagProvider supplies the Preference<String> that is passed as
 * stringSource.
 */
public final class ResourceStoreFactory implements Factory<CategoryMapCache> {
  private final ServicesModule module;

  private final Provider<JSONResourceApi> resourceApiProvider;

  private final Provider<Preference<String>> flagProvider;

  private final Provider<Gson> gsonProvider;

  public ResourceStoreFactory(
      ServicesModule module,
      Provider<JSONResourceApi> resourceApiProvider,
      Provider<Preference<String>> flagProvider,
      Provider<Gson> gsonProvider) {
    // With assertions enabled, a null module or provider fails here rather than at the first
    // get().
    assert module != null;
    this.module = module;
    assert resourceApiProvider != null;
    this.resourceApiProvider = resourceApiProvider;
    assert flagProvider != null;
    this.flagProvider = flagProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CategoryMapCache get() {
    // Arguments are evaluated left to right, API then preference then Gson, and a null cache
    // becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideResourceStore(resourceApiProvider.get(), flagProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryMapCache> create(
      ServicesModule module,
      Provider<JSONResourceApi> resourceApiProvider,
      Provider<Preference<String>> flagProvider,
      Provider<Gson> gsonProvider) {
    return new ResourceStoreFactory(module, resourceApiProvider, flagProvider, gsonProvider);
  }
}
