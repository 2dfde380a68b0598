/*
 * Assembles the Kerber ClientConfig for Dagger by reading an AppConfig, an auth URL and a resource
 * URL from their providers on each get() and handing them to LoginModule.provideKerberConfig. A
 * null config from the module throws NullPointerException instead of being returned.
 */
package com.welvenor.android.adio.login;

import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.kerber.ClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;

public final class KerberConfigFactory implements Factory<ClientConfig> {
  private final LoginModule module;
  private final Provider<AppConfig> appConfigProvider;
  /**
   * Two providers of the same HttpUrl type are kept apart only by their position in the
   * constructor and in the call below.
   */
  private final Provider<HttpUrl> authUrlProvider;
  private final Provider<HttpUrl> resourceUrlProvider;

  @Override
  public ClientConfig get() {
    return provideKerberConfig();
  }

  public KerberConfigFactory(
      LoginModule module,
      Provider<AppConfig> appConfigProvider,
      Provider<HttpUrl> authUrlProvider,
      Provider<HttpUrl> resourceUrlProvider) {
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert authUrlProvider != null;
    this.authUrlProvider = authUrlProvider;
    assert resourceUrlProvider != null;
    this.resourceUrlProvider = resourceUrlProvider;
  }

  public ClientConfig provideKerberConfig() {
    // Arguments go in the order appConfig, authUrl, resourceUrl; swapping the two URL providers
    // would silently swap the endpoints in the built config.
    return Preconditions.checkNotNull(
        module.provideKerberConfig(appConfigProvider.get(), authUrlProvider.get(), resourceUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClientConfig> create(
      LoginModule module,
      Provider<AppConfig> appConfigProvider,
      Provider<HttpUrl> authUrlProvider,
      Provider<HttpUrl> resourceUrlProvider) {
    return new KerberConfigFactory(module, appConfigProvider, authUrlProvider, resourceUrlProvider);
  }
}
