/*
 * Supplies FormElementFactory by passing a Gson from its provider into DeserializerModule.
 * AdResultsFactory uses the same module with an ObjectMapper.
 */
package com.welvenor.android.adio.di;

import com.google.gson.Gson;
import com.welvenor.android.adio.forms.builder.FormElementFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() calls DeserializerModule.provideFormElementParser and fetches the Gson instance
 * again.
 */
public final class GsonFormFactory implements Factory<FormElementFactory> {
  private final DeserializerModule module;
  private final Provider<Gson> gsonProvider;

  /**
   * Asserts only run when assertions are enabled.
   */
  public GsonFormFactory(DeserializerModule module, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FormElementFactory get() {
    return provideGsonForm();
  }

  public FormElementFactory provideGsonForm() {
    // The Gson is fetched before the module call. A null result fails here with the message below
    // instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideFormElementParser(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FormElementFactory> create(
      DeserializerModule module, Provider<Gson> gsonProvider) {
    return new GsonFormFactory(module, gsonProvider);
  }
}
