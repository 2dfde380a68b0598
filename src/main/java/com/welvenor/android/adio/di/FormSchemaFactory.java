/*
 * Yields a FormBuilder. Each get fetches a FormElementConverter from the provider and hands it to
 * FormElementModule.provideFormElementResources.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.forms.builder.FormBuilder;
import com.welvenor.android.adio.forms.builder.FormElementConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FormSchemaFactory implements Factory {
  private final FormElementModule module;

  private final Provider<FormElementConverter> provider;

  public FormSchemaFactory(FormElementModule module,
      Provider<FormElementConverter> provider) {
    // The null checks here depend on assertions being enabled in the JVM.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public FormBuilder get() {
    // Each get asks the provider again and calls the module again. A null FormBuilder throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFormElementResources(provider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FormBuilder> create(FormElementModule module,
      Provider<FormElementConverter> provider) {
    return new FormSchemaFactory(module, provider);
  }
}
