/*
 * Builds a KerberClient for Dagger: get() pulls a Context and a ClientConfig from the injected
 * providers and passes them to LoginModule.provideKerber, rejecting a null result. Both providers
 * are resolved again on each call, so the client is built from whatever they return at that
 * moment.
 */
package com.welvenor.android.adio.login;

import android.content.Context;

import com.welvenor.android.kerber.ClientConfig;
import com.welvenor.android.kerber.KerberClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KerberClientFactory implements Factory<KerberClient> {
  private final LoginModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ClientConfig> clientConfigProvider;

  @Override
  public KerberClient get() {
    return provideKerber();
  }

  public KerberClientFactory(
      LoginModule module,
      Provider<Context> contextProvider,
      Provider<ClientConfig> clientConfigProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, when provideKerber dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert clientConfigProvider != null;
    this.clientConfigProvider = clientConfigProvider;
  }

  /**
   * Context is resolved before ClientConfig, matching the module method's parameter order.
   */
  public KerberClient provideKerber() {
    return Preconditions.checkNotNull(module.provideKerber(contextProvider.get(), clientConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KerberClient> create(
      LoginModule module,
      Provider<Context> contextProvider,
      Provider<ClientConfig> clientConfigProvider) {
    return new KerberClientFactory(module, contextProvider, clientConfigProvider);
  }
}
