/*
 * Assembles the auth-package SessionManager for Dagger. It feeds an auth API, a device registrar,
 * a token preference, Resources, a String and an error parser into
 * ServiceModule.provideAuthManager and rejects a null result. It keeps no state beyond the module
 * and the providers given at construction, and create() or the constructor must run before get().
 */
package com.welvenor.android.adio.di;

import android.content.res.Resources;

import com.f2prateek.rx.preferences2.Preference;
import com.welvenor.android.adio.device.DeviceRegistrar;
import com.welvenor.android.adio.service.auth.AuthApi;
import com.welvenor.android.adio.service.auth.SessionManager;
import com.welvenor.android.adio.service.auth.ErrorResponseParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() builds a new SessionManager and queries all six providers again.
 */
public final class AuthManagerFactory implements Factory<SessionManager> {
  private final ServiceModule module;
  private final Provider<AuthApi> authApiProvider;
  private final Provider<DeviceRegistrar> deviceRegistrarProvider;
  /**
   * An unqualified Preference<String>, passed to the module as its tokenPreference argument.
   */
  private final Provider<Preference<String>> tokenPreferenceProvider;
  private final Provider<Resources> resourcesProvider;
  /**
   * The auth-header String (AuthModule), which the module receives as its baseUrl parameter.
   */
  private final Provider<String> valueProvider;
  private final Provider<ErrorResponseParser> errorResponseParserProvider;

  public AuthManagerFactory(
      ServiceModule module,
      Provider<AuthApi> authApiProvider,
      Provider<DeviceRegistrar> deviceRegistrarProvider,
      Provider<Preference<String>> tokenPreferenceProvider,
      Provider<Resources> resourcesProvider,
      Provider<String> valueProvider,
      Provider<ErrorResponseParser> errorResponseParserProvider) {
    // The asserts only check arguments when assertions are enabled. With them off, a null provider
    // stays in its field until get() dereferences it and throws a NullPointerException.
    assert module != null;
    this.module = module;
    assert authApiProvider != null;
    this.authApiProvider = authApiProvider;
    assert deviceRegistrarProvider != null;
    this.deviceRegistrarProvider = deviceRegistrarProvider;
    assert tokenPreferenceProvider != null;
    this.tokenPreferenceProvider = tokenPreferenceProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert valueProvider != null;
    this.valueProvider = valueProvider;
    assert errorResponseParserProvider != null;
    this.errorResponseParserProvider = errorResponseParserProvider;
  }

  @Override
  public SessionManager get() {
    return provideAuthManager();
  }

  public SessionManager provideAuthManager() {
    // The providers are called left to right in argument order, so authApiProvider runs first and
    // errorResponseParserProvider last. A provider that throws stops the build before the module
    // is called, and a null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAuthManager(
            authApiProvider.get(),
            deviceRegistrarProvider.get(),
            tokenPreferenceProvider.get(),
            resourcesProvider.get(),
            valueProvider.get(),
            errorResponseParserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor but is typed as the Factory
   * interface.
   */
  public static Factory<SessionManager> create(
      ServiceModule module,
      Provider<AuthApi> authApiProvider,
      Provider<DeviceRegistrar> deviceRegistrarProvider,
      Provider<Preference<String>> tokenPreferenceProvider,
      Provider<Resources> resourcesProvider,
      Provider<String> valueProvider,
      Provider<ErrorResponseParser> errorResponseParserProvider) {
    return new AuthManagerFactory(
        module,
        authApiProvider,
        deviceRegistrarProvider,
        tokenPreferenceProvider,
        resourcesProvider,
        valueProvider,
        errorResponseParserProvider);
  }
}
