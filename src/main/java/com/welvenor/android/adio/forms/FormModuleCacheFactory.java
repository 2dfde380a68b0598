package com.welvenor.android.adio.forms;

/**
 * Supplies FormResourceApiStub from provideMockFormResourceApi, depending on nothing but the
 * module.
 */
public final class FormModuleCacheFactory implements dagger.a.b_2<FormResourceApiStub> {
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
    return dagger.a.d_2.a(
        module.provideMockFormResourceApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.a.b_2<FormResourceApiStub> create(FormModule module) {
    return new FormModuleCacheFactory(module);
  }
}
