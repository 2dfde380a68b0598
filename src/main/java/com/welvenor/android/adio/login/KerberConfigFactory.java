package com.welvenor.android.adio.login;

import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.kerber.ClientConfig;

import dagger.a.b_2;
import dagger.a.d_2;

import javax.inject.Provider;

import okhttp3.t;

/**
 * Provider for ClientConfig that builds a new config from the current provider values on every
 * get().
 */
public final class KerberConfigFactory implements b_2<ClientConfig> {
  private final LoginModule module;
  private final Provider<AppConfig> appConfigProvider;
  private final Provider<t> authUrlProvider;
  private final Provider<t> resourceUrlProvider;

  @Override
  public ClientConfig get() {
    return provideKerberConfig();
  }

  public KerberConfigFactory(
      LoginModule module,
      Provider<AppConfig> appConfigProvider,
      Provider<t> authUrlProvider,
      Provider<t> resourceUrlProvider) {
    // Assertions run only when enabled, so these checks may not fire at runtime.
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert authUrlProvider != null;
    this.authUrlProvider = authUrlProvider;
    assert resourceUrlProvider != null;
    this.resourceUrlProvider = resourceUrlProvider;
  }

  /**
   * Providers are read in the module's parameter order: app config, auth URL, resource URL.
   * Reordering them here would pass the URLs to the wrong slots.
   */
  public ClientConfig provideKerberConfig() {
    return d_2.a(
        module.provideKerberConfig(appConfigProvider.get(), authUrlProvider.get(), resourceUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, equivalent to the public constructor.
   */
  public static b_2<ClientConfig> create(
      LoginModule module,
      Provider<AppConfig> appConfigProvider,
      Provider<t> authUrlProvider,
      Provider<t> resourceUrlProvider) {
    return new KerberConfigFactory(module, appConfigProvider, authUrlProvider, resourceUrlProvider);
  }
}
