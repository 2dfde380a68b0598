/*
 * Supplies OkHttpClient: each get() reads the Application and AppConfig providers and calls
 * AppModule.provideOkHttpClient. Every call therefore yields a new client, while the disk cache
 * behind it is shared through AppModule's static field.
 */
package com.welvenor.android.adio.di;

import android.app.Application;

import com.welvenor.android.adio.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;
  private final Provider<Application> application;
  private final Provider<AppConfig> config;

  public OkHttpClientFactory(
      AppModule module, Provider<Application> application, Provider<AppConfig> config) {
    // Asserts only run when assertions are enabled.
    assert module != null;
    this.module = module;
    assert application != null;
    this.application = application;
    assert config != null;
    this.config = config;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public OkHttpClient provideOkHttpClient() {
    // The application is read before the config, matching the module's parameter order, and a null
    // client is rejected with this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(application.get(), config.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      AppModule module, Provider<Application> application, Provider<AppConfig> config) {
    return new OkHttpClientFactory(module, application, config);
  }
}
