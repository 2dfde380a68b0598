package com.welvenor.android.adio.di;

import com.welvenor.android.adio.ads.gallery.ImageSaver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.x;

/**
 * Builds the ImageSaver from a String provider and a client provider, and both are resolved again
 * on every get call.
 */
public final class GalleryFactory implements Factory {
  private final ImageModule module;

  private final Provider<String> nameProvider;

  private final Provider<x> clientProvider;

  public GalleryFactory(ImageModule module, Provider<String> nameProvider,
      Provider<x> clientProvider) {
    assert module != null;
    this.module = module;
    assert nameProvider != null;
    this.nameProvider = nameProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public ImageSaver get() {
    // The String is passed first and the client second; a null ImageSaver throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGalleryImages(nameProvider.get(), clientProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageSaver> create(ImageModule module,
      Provider<String> nameProvider, Provider<x> clientProvider) {
    return new GalleryFactory(module, nameProvider, clientProvider);
  }
}
