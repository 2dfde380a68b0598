/*
 * Dagger factory that builds a new DeviceRegistrar each time it is asked, resolving every
 * dependency from its Provider at that moment. The constructor only stores the six providers.
 * provide does the work, get delegates to it, and create is a static shorthand for the
 * constructor.
 */
package com.welvenor.android.adio.device;

import android.content.res.Resources;

import com.f2prateek.rx.preferences2.Preference;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.service.DeviceResponseParser;

import javax.inject.Provider;

public final class DeviceRegistrarFactory implements dagger.internal.Factory<DeviceRegistrar> {
  private final Provider<DeviceApi> apiProvider;

  private final Provider<Preference<Integer>> lastVersionProvider;

  /**
   * Supplies the whole AppConfig; DeviceRegistrar takes AppPrefs and AppInfo from it.
   */
  private final Provider<AppConfig> deviceIdentityProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<RxBus> errorHandlerProvider;

  private final Provider<DeviceResponseParser> errorParserProvider;

  public DeviceRegistrarFactory(
      Provider<DeviceApi> apiProvider,
      Provider<Preference<Integer>> lastVersionProvider,
      Provider<AppConfig> deviceIdentityProvider,
      Provider<Resources> resourcesProvider,
      Provider<RxBus> errorHandlerProvider,
      Provider<DeviceResponseParser> errorParserProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider shows
    // up later as a NullPointerException in provide.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert lastVersionProvider != null;
    this.lastVersionProvider = lastVersionProvider;
    assert deviceIdentityProvider != null;
    this.deviceIdentityProvider = deviceIdentityProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert errorParserProvider != null;
    this.errorParserProvider = errorParserProvider;
  }

  @Override
  public DeviceRegistrar get() {
    return provide();
  }

  public DeviceRegistrar provide() {
    // Nothing is cached here: every call resolves all providers again and returns a fresh
    // instance. Whether instances are shared depends on how the providers themselves are scoped.
    // Argument order must match the DeviceRegistrar constructor.
    return new DeviceRegistrar(
        apiProvider.get(),
        lastVersionProvider.get(),
        deviceIdentityProvider.get(),
        resourcesProvider.get(),
        errorHandlerProvider.get(),
        errorParserProvider.get());
  }

  public static dagger.internal.Factory<DeviceRegistrar> create(
      Provider<DeviceApi> apiProvider,
      Provider<Preference<Integer>> lastVersionProvider,
      Provider<AppConfig> deviceIdentityProvider,
      Provider<Resources> resourcesProvider,
      Provider<RxBus> errorHandlerProvider,
      Provider<DeviceResponseParser> errorParserProvider) {
    return new DeviceRegistrarFactory(
        apiProvider,
        lastVersionProvider,
        deviceIdentityProvider,
        resourcesProvider,
        errorHandlerProvider,
        errorParserProvider);
  }
}
