/*
 * Dagger factory that builds a new AppInitializer on every call to get. It takes one instance from
 * each of seven providers and passes them to the constructor in its parameter order. The factory
 * keeps no AppInitializer itself, so any reuse depends on how the component holding it is scoped.
 * Whether the providers return shared objects depends on their own bindings.
 */
package com.welvenor.android.bolha.data.startup;

import android.app.Application;
import android.content.Context;

import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.service.auth.SessionManager;
import com.welvenor.android.bolha.fcm.FcmHandler;
import com.welvenor.android.bolha.logging.XitiTracker;
import com.welvenor.android.bolha.session.AuthSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInitializerFactory implements Factory<AppInitializer> {
  /**
   * One provider is held per constructor parameter, so no dependency is looked up until get runs.
   */
  private final Provider<Application> applicationProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AppConfig> adioManagerProvider;
  private final Provider<XitiTracker> xitiTrackerProvider;
  private final Provider<AuthSessionManager> userPreferencesProvider;
  private final Provider<FcmHandler> pushManagerProvider;
  private final Provider<SessionManager> authSessionProvider;

  public AppInitializerFactory(Provider<Application> applicationProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> adioManagerProvider,
      Provider<XitiTracker> xitiTrackerProvider,
      Provider<AuthSessionManager> userPreferencesProvider,
      Provider<FcmHandler> pushManagerProvider,
      Provider<SessionManager> authSessionProvider) {
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.adioManagerProvider = adioManagerProvider;
    this.xitiTrackerProvider = xitiTrackerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.authSessionProvider = authSessionProvider;
  }

  @Override
  public AppInitializer get() {
    // Every provider is queried again on each call, and the argument order must match
    // AppInitializer's constructor exactly, because several parameters could otherwise be swapped
    // silently only if their types matched.
    return new AppInitializer(applicationProvider.get(), contextProvider.get(), adioManagerProvider.get(), xitiTrackerProvider.get(), userPreferencesProvider.get(), pushManagerProvider.get(), authSessionProvider.get());
  }

  /**
   * Static creation method behind the Factory interface; it does nothing beyond calling the
   * constructor with the same seven providers.
   */
  public static Factory<AppInitializer> create(Provider<Application> applicationProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> adioManagerProvider,
      Provider<XitiTracker> xitiTrackerProvider,
      Provider<AuthSessionManager> userPreferencesProvider,
      Provider<FcmHandler> pushManagerProvider,
      Provider<SessionManager> authSessionProvider) {
    return new AppInitializerFactory(
        applicationProvider, contextProvider, adioManagerProvider, xitiTrackerProvider, userPreferencesProvider, pushManagerProvider, authSessionProvider);
  }
}
