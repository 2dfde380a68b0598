/*
 * Dagger factory that supplies an AdDetailsGalleryPlaceholderProvider; its provideLoader method
 * forwards to the module's provideGalleryPlaceholderProvider on each get.
 */
package com.welvenor.android.adio.browse.addetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdDetailsModuleProvideLoaderFactory implements Factory<AdDetailsGalleryPlaceholderProvider> {
  private final AdDetailsModule module;

  public AdDetailsModuleProvideLoaderFactory(AdDetailsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AdDetailsGalleryPlaceholderProvider get() {  
    return provideLoader();
  }

  public AdDetailsGalleryPlaceholderProvider provideLoader() {  
    // No instance is kept, so the presentable mapper factory receives a fresh placeholder provider
    // each time; a null return throws NullPointerException.
    return Preconditions.checkNotNull(module.provideGalleryPlaceholderProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdDetailsGalleryPlaceholderProvider> create(
      AdDetailsModule module) {  
    return new AdDetailsModuleProvideLoaderFactory(module);
  }
}
