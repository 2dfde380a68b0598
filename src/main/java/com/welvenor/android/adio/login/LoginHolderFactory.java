/*
 * Produces a LoginHolder for Dagger: each get() fetches a KerberClient and an AnalyticsTracker
 * from the injected providers and passes both to LoginModule.provideLoginHolder. Because that
 * module method constructs a new holder, each call yields a separate LoginHolder, and a null
 * result throws NullPointerException.
 */
package com.welvenor.android.adio.login;

import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.kerber.KerberClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginHolderFactory implements Factory<LoginHolder> {
  private final LoginModule module;
  private final Provider<KerberClient> kerberClientProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  @Override
  public LoginHolder get() {
    return provideLoginHolder();
  }

  public LoginHolderFactory(
      LoginModule module,
      Provider<KerberClient> kerberClientProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // These asserts guard against null providers only when assertions are enabled at runtime; with
    // them off, a null surfaces as an exception on the first get().
    assert module != null;
    this.module = module;
    assert kerberClientProvider != null;
    this.kerberClientProvider = kerberClientProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public LoginHolder provideLoginHolder() {
    return Preconditions.checkNotNull(module.provideLoginHolder(kerberClientProvider.get(), analyticsTrackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginHolder> create(
      LoginModule module,
      Provider<KerberClient> kerberClientProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new LoginHolderFactory(module, kerberClientProvider, analyticsTrackerProvider);
  }
}
