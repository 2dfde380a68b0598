/*
 * Builds the user-package SessionManager. get() reads five providers, one of them for the
 * auth-package SessionManager, and passes them to ServiceModule.provideSessionStore. When that
 * auth provider is an AuthManagerFactory, which builds a new object on each get(), two user
 * SessionManagers built this way do not share an auth manager.
 */
package com.welvenor.android.adio.di;

import com.f2prateek.rx.preferences2.Preference;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.adio.utils.UiCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() builds a new SessionManager and resolves the auth SessionManager provider again.
 */
public final class SessionStoreFactory implements Factory<SessionManager> {
  private final ServiceModule module;
  /**
   * Written out in full because the user-package SessionManager, the type this factory produces,
   * is imported under the same simple name.
   */
  private final Provider<com.welvenor.android.adio.service.auth.SessionManager> authSessionManagerProvider;
  private final Provider<ResourceApi> resourceApiProvider;
  /**
   * This is the same Preference<String> binding type that the auth manager takes as its token preference
   * and the form loader takes as its settings.
   */
  private final Provider<Preference<String>> tokenStorageProvider;
  private final Provider<UiCallback> uiCallbackProvider;
  private final Provider<RxBus> rxBusProvider;

  public SessionStoreFactory(
      ServiceModule module,
      Provider<com.welvenor.android.adio.service.auth.SessionManager> authSessionManagerProvider,
      Provider<ResourceApi> resourceApiProvider,
      Provider<Preference<String>> tokenStorageProvider,
      Provider<UiCallback> uiCallbackProvider,
      Provider<RxBus> rxBusProvider) {
    // Asserts are checked only when assertions are enabled; otherwise a null provider is stored
    // and fails on the first get().
    assert module != null;
    this.module = module;
    assert authSessionManagerProvider != null;
    this.authSessionManagerProvider = authSessionManagerProvider;
    assert resourceApiProvider != null;
    this.resourceApiProvider = resourceApiProvider;
    assert tokenStorageProvider != null;
    this.tokenStorageProvider = tokenStorageProvider;
    assert uiCallbackProvider != null;
    this.uiCallbackProvider = uiCallbackProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public SessionManager get() {
    return provideSessionStore();
  }

  public SessionManager provideSessionStore() {
    // Providers run in argument order, auth manager first and bus last. Any work the auth provider
    // does therefore happens before the other four values are fetched. A null module result
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSessionStore(
            authSessionManagerProvider.get(),
            resourceApiProvider.get(),
            tokenStorageProvider.get(),
            uiCallbackProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManager> create(
      ServiceModule module,
      Provider<com.welvenor.android.adio.service.auth.SessionManager> authSessionManagerProvider,
      Provider<ResourceApi> resourceApiProvider,
      Provider<Preference<String>> tokenStorageProvider,
      Provider<UiCallback> uiCallbackProvider,
      Provider<RxBus> rxBusProvider) {
    return new SessionStoreFactory(
        module,
        authSessionManagerProvider,
        resourceApiProvider,
        tokenStorageProvider,
        uiCallbackProvider,
        rxBusProvider);
  }
}
