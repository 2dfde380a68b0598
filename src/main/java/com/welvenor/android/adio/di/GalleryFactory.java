package com.welvenor.android.adio.di;

import com.welvenor.android.adio.ads.gallery.ImageSaver;
import com.welvenor.android.adio.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the ImageSaver from an AppConfig provider and a client provider, and both are resolved again
 * on every get call.
 */
public final class GalleryFactory implements Factory {
  private final ImageModule module;

  private final Provider<AppConfig> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  public GalleryFactory(ImageModule module, Provider<AppConfig> configProvider,
      Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public ImageSaver get() {
    // The config is passed first and the client second; a null ImageSaver throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGalleryImages(configProvider.get(), clientProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageSaver> create(ImageModule module,
      Provider<AppConfig> configProvider, Provider<OkHttpClient> clientProvider) {
    return new GalleryFactory(module, configProvider, clientProvider);
  }
}
