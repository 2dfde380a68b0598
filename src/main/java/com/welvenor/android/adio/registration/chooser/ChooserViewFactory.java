package com.welvenor.android.adio.registration.chooser;

import dagger.a.b_2;
import dagger.a.d_2;

/**
 * Supplies the Router binding by asking the module on every get(). Nothing is reused.
 */
public final class ChooserViewFactory implements b_2<RegistrationChooserContract.Router> {
  private final RegistrationChooserModule module;

  @Override
  public RegistrationChooserContract.Router get() {
    return provideChooserView();
  }

  public ChooserViewFactory(RegistrationChooserModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The message states the rule: the module's router method must not return null.
   */
  public RegistrationChooserContract.Router provideChooserView() {
    return d_2.a(module.provideRouter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<RegistrationChooserContract.Router> create(RegistrationChooserModule module) {
    return new ChooserViewFactory(module);
  }
}
