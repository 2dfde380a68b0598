package com.welvenor.android.adio.di;

import com.google.gson.f_2;
import com.welvenor.android.adio.forms.parsing.FormElementDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() calls DeserializerModule.provideFormElementDeserializer and fetches the f_2 instance
 * again.
 */
public final class GsonFormFactory implements Factory<FormElementDeserializer> {
  private final DeserializerModule module;
  private final Provider<f_2> gsonProvider;

  public GsonFormFactory(DeserializerModule module, Provider<f_2> gsonProvider) {
    // Checked only with assertions enabled. Otherwise a null argument fails later, in get().
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FormElementDeserializer get() {
    return provideGsonForm();
  }

  public FormElementDeserializer provideGsonForm() {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFormElementDeserializer(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FormElementDeserializer> create(
      DeserializerModule module, Provider<f_2> gsonProvider) {
    return new GsonFormFactory(module, gsonProvider);
  }
}
