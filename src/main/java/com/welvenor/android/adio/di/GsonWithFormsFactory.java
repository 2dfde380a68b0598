/*
 * Yields a Gson configured for forms. Each get takes a FormElementFactory from the provider and
 * passes it to GsonModule.provideFormGson.
 */
package com.welvenor.android.adio.di;

import com.google.gson.Gson;
import com.welvenor.android.adio.forms.builder.FormElementFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonWithFormsFactory implements Factory {
  private final GsonModule module;

  private final Provider<FormElementFactory> provider;

  public GsonWithFormsFactory(GsonModule module,
      Provider<FormElementFactory> provider) {
    // These asserts act only when assertions are enabled, so null inputs otherwise show up at get.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public Gson get() {
    // The provider and the module are both called on every get. A null Gson throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFormGson(provider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(GsonModule module,
      Provider<FormElementFactory> provider) {
    return new GsonWithFormsFactory(module, provider);
  }
}
