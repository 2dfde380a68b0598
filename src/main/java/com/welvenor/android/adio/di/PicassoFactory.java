/*
 * Builds a Picasso through ImageModule.providePicasso. Each get supplies the Application from one
 * provider and an OkHttpClient from another.
 */
package com.welvenor.android.adio.di;

import android.app.Application;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PicassoFactory implements Factory {
  private final ImageModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient> clientProvider;

  public PicassoFactory(ImageModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> clientProvider) {
    // Each assert guards one argument, but only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {
    // The Application is passed first and the client second, matching the module method. Both
    // providers are queried on every get, and a null Picasso throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.providePicasso(applicationProvider.get(), clientProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(ImageModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> clientProvider) {
    return new PicassoFactory(module, applicationProvider, clientProvider);
  }
}
