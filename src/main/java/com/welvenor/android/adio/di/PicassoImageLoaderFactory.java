/*
 * Yields an ImageLoader backed by Picasso. Each get takes a Picasso from its provider and passes
 * it to ImageModule.providePicassoImageLoader.
 */
package com.welvenor.android.adio.di;

import com.squareup.picasso.Picasso;
import com.welvenor.android.adio.common.image.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicassoImageLoaderFactory implements Factory {
  private final ImageModule module;

  private final Provider<Picasso> provider;

  public PicassoImageLoaderFactory(ImageModule module,
      Provider<Picasso> provider) {
    // These asserts check only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ImageLoader get() {
    // The provider and the module are called on every get. A null loader throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePicassoImageLoader(provider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoader> create(ImageModule module,
      Provider<Picasso> provider) {
    return new PicassoImageLoaderFactory(module, provider);
  }
}
