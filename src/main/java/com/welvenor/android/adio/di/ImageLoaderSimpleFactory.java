/*
 * Yields the ImageLoader from ImageModule.provideNoopImageLoader, which takes no inputs. The
 * module is called on every get, and a null result throws NullPointerException.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.image.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderSimpleFactory implements Factory {
  private final ImageModule module;

  public ImageLoaderSimpleFactory(ImageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    return Preconditions.checkNotNull(
        module.provideNoopImageLoader(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLoader> create(ImageModule module) {
    return new ImageLoaderSimpleFactory(module);
  }
}
