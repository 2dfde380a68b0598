/*
 * Assembles a GalleryConfig by reading three String providers and passing their values to
 * AppModule.provideAppConfigStore. Each get() reads all three providers again and calls the module
 * again, and a null config is rejected.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.config.GalleryConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {
  private final AppModule module;

  private final Provider<String> nameProvider;

  private final Provider<String> urlProvider;

  private final Provider<String> tokenProvider;

  @Override
  public Object get() {
    return provide();
  }

  public ServiceFactory(AppModule module, Provider<String> nameProvider,
      Provider<String> urlProvider, Provider<String> tokenProvider) {
    this.module = module;
    this.nameProvider = nameProvider;
    this.urlProvider = urlProvider;
    this.tokenProvider = tokenProvider;
  }

  public GalleryConfig provide() {
    // Values are passed by position as name, url, token. All three are Provider<String>, so
    // swapping them in the constructor or in create() still compiles but sends the wrong string to
    // each parameter.
    return Preconditions.checkNotNull(module.provideAppConfigStore(nameProvider.get(), urlProvider.get(), tokenProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GalleryConfig> create(AppModule module,
      Provider<String> nameProvider, Provider<String> urlProvider, Provider<String> tokenProvider) {
    return new ServiceFactory(module, nameProvider, urlProvider, tokenProvider);
  }
}
