/*
 * Dagger factory that builds an AdDetailsPresentableMapper by handing the current
 * AdDetailsGalleryPlaceholderProvider to the module. No instance is cached, so every get asks both
 * the placeholder provider and the module again.
 */
package com.welvenor.android.adio.browse.addetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdDetailsModuleProvideAdDetailsPresentableMapperFactory implements Factory<AdDetailsPresentableMapper> {
  private final AdDetailsModule module;

  private final Provider<AdDetailsGalleryPlaceholderProvider> galleryPlaceholderProvider;

  public AdDetailsModuleProvideAdDetailsPresentableMapperFactory(AdDetailsModule module,
      Provider<AdDetailsGalleryPlaceholderProvider> galleryPlaceholderProvider) {  
    assert module != null;
    this.module = module;
    assert galleryPlaceholderProvider != null;
    this.galleryPlaceholderProvider = galleryPlaceholderProvider;
  }

  @Override
  public AdDetailsPresentableMapper get() {  
    return provideAdDetailsPresentableMapper();
  }

  public AdDetailsPresentableMapper provideAdDetailsPresentableMapper() {  
    // The placeholder is fetched before the module runs, so a failure there stops creation; a null
    // mapper from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAdDetailsPresentableMapper(galleryPlaceholderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdDetailsPresentableMapper> create(AdDetailsModule module,
      Provider<AdDetailsGalleryPlaceholderProvider> galleryPlaceholderProvider) {  
    return new AdDetailsModuleProvideAdDetailsPresentableMapperFactory(module, galleryPlaceholderProvider);
  }
}
