/*
 * Supplies a DateFormat by calling CoreModule.provideDateFormat on every get(). The result is in
 * short date style for the locale that is current at that call, and nothing is cached here.
 */
package com.welvenor.android.adio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

public final class DateFormatFactory implements Factory<DateFormat> {
  private final CoreModule module;

  public DateFormatFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DateFormat get() {
    return provideDateFormat();
  }

  public DateFormat provideDateFormat() {
    // A null return from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDateFormat(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateFormat> create(CoreModule module) {
    return new DateFormatFactory(module);
  }
}
