/*
 * Yields an ImageLoader by passing the ImageLoader from its provider into
 * ImageModule.provideImageLoader. The module decides what the returned loader does with the one it
 * receives.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.image.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory {
  private final ImageModule module;

  private final Provider<ImageLoader> provider;

  public ImageLoaderFactory(ImageModule module,
      Provider<ImageLoader> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ImageLoader get() {
    // Both the provider and the module are called on every get. A null loader throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideImageLoader(provider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoader> create(ImageModule module,
      Provider<ImageLoader> provider) {
    return new ImageLoaderFactory(module, provider);
  }
}
