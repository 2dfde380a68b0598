/*
 * Dagger factory for FormRepository2. It passes a FormResourceApi and a FormResourceMapper, both
 * resolved from providers at call time, to FormModule.provideFormRepository. get delegates to
 * provide, and create is a static shorthand for the constructor.
 */
package com.welvenor.android.adio.forms;

import javax.inject.Provider;

public final class FormModuleResourceFactory implements dagger.internal.Factory<FormRepository2> {
  private final FormModule module;

  private final Provider<FormResourceApi> formResourceApiProvider;

  private final Provider<FormResourceMapper> formResourceMapperProvider;

  public FormModuleResourceFactory(
      FormModule module,
      Provider<FormResourceApi> formResourceApiProvider,
      Provider<FormResourceMapper> formResourceMapperProvider) {
    assert module != null;
    this.module = module;
    assert formResourceApiProvider != null;
    this.formResourceApiProvider = formResourceApiProvider;
    assert formResourceMapperProvider != null;
    this.formResourceMapperProvider = formResourceMapperProvider;
  }

  @Override
  public FormRepository2 get() {
    return provide();
  }

  public FormRepository2 provide() {
    // Each call resolves both providers again and returns whatever the module builds; a null
    // result throws NullPointerException with the standard message.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideFormRepository(formResourceApiProvider.get(), formResourceMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FormRepository2> create(
      FormModule module,
      Provider<FormResourceApi> formResourceApiProvider,
      Provider<FormResourceMapper> formResourceMapperProvider) {
    return new FormModuleResourceFactory(module, formResourceApiProvider, formResourceMapperProvider);
  }
}
