/*
 * Dagger factory that produces the FormResourceMapper through
 * FormModule.provideFormResourceMapper, fed a FormElementConverter from its provider. get and
 * provide return the same thing.
 */
package com.welvenor.android.adio.forms;

import com.welvenor.android.adio.forms.builder.FormElementConverter;

import javax.inject.Provider;

public final class FormModuleMapperFactory implements dagger.internal.Factory<FormResourceMapper> {
  private final FormModule module;

  private final Provider<FormElementConverter> formElementConverterProvider;

  public FormModuleMapperFactory(
      FormModule module, Provider<FormElementConverter> formElementConverterProvider) {
    assert module != null;
    this.module = module;
    assert formElementConverterProvider != null;
    this.formElementConverterProvider = formElementConverterProvider;
  }

  @Override
  public FormResourceMapper get() {
    return provide();
  }

  public FormResourceMapper provide() {
    // The converter is resolved again on each call; if the module returns null, checkNotNull
    // throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideFormResourceMapper(formElementConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FormResourceMapper> create(
      FormModule module, Provider<FormElementConverter> formElementConverterProvider) {
    return new FormModuleMapperFactory(module, formElementConverterProvider);
  }
}
