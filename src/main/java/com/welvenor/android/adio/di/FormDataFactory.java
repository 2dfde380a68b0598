/*
 * Yields a FormElementDeserializer. Each get pulls a FormElementFactory from the provider and
 * passes it to DeserializerModule.provideFormElementDeserializer.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.forms.builder.FormElementDeserializer;
import com.welvenor.android.adio.forms.builder.FormElementFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FormDataFactory implements Factory<FormElementDeserializer> {
  private final DeserializerModule module;

  private final Provider<FormElementFactory> provider;

  public FormDataFactory(DeserializerModule module,
      Provider<FormElementFactory> provider) {
    // The assert runs only with assertions enabled, so in a normal run a null module or provider
    // is caught no earlier than get.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public FormElementDeserializer get() {
    // The provider is queried again on every call. A null deserializer from the module becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideFormElementDeserializer(provider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FormElementDeserializer> create(DeserializerModule module,
      Provider<FormElementFactory> provider) {
    return new FormDataFactory(module, provider);
  }
}
