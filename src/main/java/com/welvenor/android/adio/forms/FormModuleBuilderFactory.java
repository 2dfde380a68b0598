/*
 * Dagger factory for FormContract.FormPresenter: provide passes a freshly resolved FormUseCase to
 * FormModule.provideFormPresenter and returns the result.
 */
package com.welvenor.android.adio.forms;

import javax.inject.Provider;

public final class FormModuleBuilderFactory implements dagger.internal.Factory<FormContract.FormPresenter> {
  private final FormModule module;

  private final Provider<FormUseCase> formUseCaseProvider;

  public FormModuleBuilderFactory(
      FormModule module, Provider<FormUseCase> formUseCaseProvider) {
    assert module != null;
    this.module = module;
    assert formUseCaseProvider != null;
    this.formUseCaseProvider = formUseCaseProvider;
  }

  @Override
  public FormContract.FormPresenter get() {
    return provide();
  }

  public FormContract.FormPresenter provide() {
    // If the module returns null, this throws NullPointerException rather than handing a null
    // presenter to the code being injected.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideFormPresenter(formUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FormContract.FormPresenter> create(
      FormModule module, Provider<FormUseCase> formUseCaseProvider) {
    return new FormModuleBuilderFactory(module, formUseCaseProvider);
  }
}
