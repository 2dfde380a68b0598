package com.welvenor.android.adio.registration.chooser;

import dagger.a.b_2;
import dagger.a.d_2;

/**
 * Supplies the PlaceholderProvider binding, asking the module again on each get().
 */
public final class ChooserRouterFactory implements b_2<PlaceholderProvider> {
  private final RegistrationChooserModule module;

  @Override
  public PlaceholderProvider get() {
    return provideChooserRouter();
  }

  public ChooserRouterFactory(RegistrationChooserModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The message states the rule: the module method must not return null.
   */
  public PlaceholderProvider provideChooserRouter() {
    return d_2.a(module.providePlaceholderProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<PlaceholderProvider> create(RegistrationChooserModule module) {
    return new ChooserRouterFactory(module);
  }
}
