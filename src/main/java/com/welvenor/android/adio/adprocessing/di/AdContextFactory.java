/*
 * Builds the AdProcessState for the ad flow on request. It hands the current values of four
 * providers to AdProcessModule.provideAdContext and rejects a null result. The constructor and
 * create() only store the providers. All work happens in get(), once per call, and nothing is
 * cached here.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.adio.utils.UiCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdContextFactory implements Factory<AdProcessState> {
  private final AdProcessModule module;

  private final Provider<SessionManager> submitConfigProvider;

  private final Provider<AdImagesController> galleryProvider;

  private final Provider<AdImagesController> uploadGalleryProvider;

  private final Provider<UiCallback> settingsProvider;

  public AdContextFactory(
      AdProcessModule module,
      Provider<SessionManager> submitConfigProvider,
      Provider<AdImagesController> galleryProvider,
      Provider<AdImagesController> uploadGalleryProvider,
      Provider<UiCallback> settingsProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, in get(), with a NullPointerException.
    assert module != null;
    this.module = module;
    assert submitConfigProvider != null;
    this.submitConfigProvider = submitConfigProvider;
    assert galleryProvider != null;
    this.galleryProvider = galleryProvider;
    assert uploadGalleryProvider != null;
    this.uploadGalleryProvider = uploadGalleryProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AdProcessState get() {
    return Preconditions.checkNotNull(
        module.provideAdContext(
            submitConfigProvider.get(), galleryProvider.get(),
            uploadGalleryProvider.get(), settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdProcessState> create(
      AdProcessModule module,
      Provider<SessionManager> submitConfigProvider,
      Provider<AdImagesController> galleryProvider,
      Provider<AdImagesController> uploadGalleryProvider,
      Provider<UiCallback> settingsProvider) {
    return new AdContextFactory(
        module, submitConfigProvider, galleryProvider, uploadGalleryProvider, settingsProvider);
  }
}
