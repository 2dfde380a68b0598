/*
 * Yields a ResourceResponseParser. Each get passes the Retrofit from its provider to
 * ServiceModule2.provideResourceService.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.service.ResourceResponseParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceFactory implements Factory {
  private final ServiceModule2 module;

  private final Provider<Retrofit> provider;

  public ServiceFactory(ServiceModule2 module, Provider<Retrofit> provider) {
    // These asserts check only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ResourceResponseParser get() {
    // The provider and the module are called on every get. A null parser throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideResourceService(provider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceResponseParser> create(ServiceModule2 module,
      Provider<Retrofit> provider) {
    return new ServiceFactory(module, provider);
  }
}
