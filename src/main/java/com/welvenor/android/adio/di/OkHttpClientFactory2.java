/*
 * Yields an HttpUrl. Each get reads AppSettings from its provider and passes it to
 * BaseUrlModule.provideAuthBaseUrl.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;

public final class OkHttpClientFactory2 implements Factory {
  private final BaseUrlModule module;

  private final Provider<AppSettings> provider;

  public OkHttpClientFactory2(BaseUrlModule module,
      Provider<AppSettings> provider) {
    // These asserts only run with assertions enabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public HttpUrl get() {
    // Because the settings are fetched on every get, the URL follows whatever AppSettings the
    // provider returns at that moment. A null URL throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAuthBaseUrl(provider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpUrl> create(BaseUrlModule module,
      Provider<AppSettings> provider) {
    return new OkHttpClientFactory2(module, provider);
  }
}
