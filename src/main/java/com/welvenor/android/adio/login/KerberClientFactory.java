package com.welvenor.android.adio.login;

import android.content.Context;

import com.welvenor.android.kerber.ClientConfig;
import com.welvenor.android.kerber.KerberClient;

import dagger.a.b_2;
import dagger.a.d_2;

import javax.inject.Provider;

/**
 * Provider for KerberClient. Each get() reads the context and config providers again and asks the
 * module for a new client.
 */
public final class KerberClientFactory implements b_2<KerberClient> {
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
    // These asserts do nothing unless assertions are enabled, so a null provider surfaces only
    // when get() is called.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert clientConfigProvider != null;
    this.clientConfigProvider = clientConfigProvider;
  }

  /**
   * The message states the rule: the module method must not return null for this binding.
   */
  public KerberClient provideKerber() {
    return d_2.a(module.provideKerber(contextProvider.get(), clientConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<KerberClient> create(
      LoginModule module,
      Provider<Context> contextProvider,
      Provider<ClientConfig> clientConfigProvider) {
    return new KerberClientFactory(module, contextProvider, clientConfigProvider);
  }
}
