/*
 * Yields the chooser Router by calling RegistrationChooserModule.provideRouter on each get(),
 * throwing NullPointerException on a null result; RegistrationChooserComponent passes it as the
 * presenter's second dependency.
 */
package com.welvenor.android.adio.registration.chooser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooserViewFactory implements Factory<RegistrationChooserContract.Router> {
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
   * Each call reaches the module again; no instance is kept here.
   */
  public RegistrationChooserContract.Router provideChooserView() {
    return Preconditions.checkNotNull(module.provideRouter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegistrationChooserContract.Router> create(RegistrationChooserModule module) {
    return new ChooserViewFactory(module);
  }
}
