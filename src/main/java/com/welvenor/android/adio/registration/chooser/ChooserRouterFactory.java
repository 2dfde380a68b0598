/*
 * Yields a PlaceholderProvider by calling RegistrationChooserModule.providePhotoLoader on each
 * get(), throwing NullPointerException if it returns null; RegistrationChooserComponent feeds it
 * to the presenter factory as the first dependency.
 */
package com.welvenor.android.adio.registration.chooser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooserRouterFactory implements Factory<PlaceholderProvider> {
  private final RegistrationChooserModule module;

  @Override
  public PlaceholderProvider get() {
    return provideChooserRouter();
  }

  public ChooserRouterFactory(RegistrationChooserModule module) {
    assert module != null;
    this.module = module;
  }

  public PlaceholderProvider provideChooserRouter() {
    return Preconditions.checkNotNull(module.providePhotoLoader(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceholderProvider> create(RegistrationChooserModule module) {
    return new ChooserRouterFactory(module);
  }
}
