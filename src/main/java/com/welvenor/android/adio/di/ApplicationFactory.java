/*
 * Produces the Application binding by asking AndroidModule on every get(). Nothing is cached here,
 * and a null result fails at once instead of reaching the injected class.
 */
package com.welvenor.android.adio.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AndroidModule module;

  public ApplicationFactory(AndroidModule module) {
    // Asserts run only when Java assertions are enabled; otherwise a null module shows up at the
    // first get() as a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication();
  }

  public Application provideApplication() {
    // Preconditions.checkNotNull throws NullPointerException with the message below if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(AndroidModule module) {
    return new ApplicationFactory(module);
  }
}
