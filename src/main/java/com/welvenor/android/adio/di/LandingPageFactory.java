/*
 * Supplies a LandingPagePresenter by fetching an RxBus and a TrackingDispatcher from the stored
 * providers and handing them to ProcessingModule.provideLandingPage. Each get() repeats both
 * lookups and returns a new presenter, since neither this factory nor the module method caches.
 */
package com.welvenor.android.adio.di;

import javax.inject.Provider;

import com.welvenor.android.adio.adprocessing.landingpage.LandingPagePresenter;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LandingPageFactory implements Factory<LandingPagePresenter> {
  private final ProcessingModule module;

  private final Provider<RxBus> commonProvider;

  /**
   * Yields the TrackingDispatcher that becomes the presenter's dispatcher argument.
   */
  private final Provider<TrackingDispatcher> cameraProvider;

  public LandingPageFactory(
      ProcessingModule module,
      Provider<RxBus> commonProvider,
      Provider<TrackingDispatcher> cameraProvider) {
    assert module != null;
    this.module = module;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert cameraProvider != null;
    this.cameraProvider = cameraProvider;
  }

  @Override
  public LandingPagePresenter get() {
    // The bus is fetched before the dispatcher, and a null presenter triggers NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideLandingPage(commonProvider.get(), cameraProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LandingPagePresenter> create(
      ProcessingModule module,
      Provider<RxBus> commonProvider,
      Provider<TrackingDispatcher> cameraProvider) {
    return new LandingPageFactory(module, commonProvider, cameraProvider);
  }
}
