/*
 * Yields a JSONAPIConverterFactory. Each get takes an ObjectMapper from its provider and passes it
 * to JsonApiModule.provideFormJsonApiConverterFactory.
 */
package com.welvenor.android.adio.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JsonApiConverterFactory implements Factory {
  private final JsonApiModule module;

  private final Provider<ObjectMapper> provider;

  public JsonApiConverterFactory(JsonApiModule module,
      Provider<ObjectMapper> provider) {
    // The asserts are active only with assertions enabled, so otherwise null inputs are not caught
    // until get.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public JSONAPIConverterFactory get() {
    // The provider is queried on every call. A null result throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideFormJsonApiConverterFactory(provider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JSONAPIConverterFactory> create(
      JsonApiModule module, Provider<ObjectMapper> provider) {
    return new JsonApiConverterFactory(module, provider);
  }
}
