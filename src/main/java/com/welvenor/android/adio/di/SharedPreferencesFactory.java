/*
 * Supplies the Android SharedPreferences by passing the Application from its provider to
 * StorageModule.provideSharedPreferences. Each get() asks the provider and the module again and
 * keeps nothing.
 */
package com.welvenor.android.adio.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final StorageModule module;

  private final Provider<Application> applicationProvider;

  public SharedPreferencesFactory(
      StorageModule module,
      Provider<Application> applicationProvider) {
    // The asserts check for null arguments only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null SharedPreferences from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      StorageModule module,
      Provider<Application> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }
}
