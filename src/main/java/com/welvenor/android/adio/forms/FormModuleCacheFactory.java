/*
 * Dagger factory that gets the FormResourceApiStub from FormModule.provideMockFormResourceApi,
 * which takes no dependencies; a null result throws NullPointerException, and get delegates to
 * provide.
 */
package com.welvenor.android.adio.forms;

public final class FormModuleCacheFactory implements dagger.internal.Factory<FormResourceApiStub> {
  private final FormModule module;

  public FormModuleCacheFactory(FormModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FormResourceApiStub get() {
    return provide();
  }

  public FormResourceApiStub provide() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideMockFormResourceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FormResourceApiStub> create(FormModule module) {
    return new FormModuleCacheFactory(module);
  }
}
