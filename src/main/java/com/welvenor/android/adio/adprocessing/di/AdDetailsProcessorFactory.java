/*
 * Produces an AdRenewNavigator by resolving six providers and passing their values to
 * AdProcessModule.provideAdDetailsProcessor, in that method's parameter order. Construction,
 * directly or through create(), only stores the providers. Each get() resolves every provider
 * afresh and calls the module again, so nothing is cached here. A null from the module becomes a
 * NullPointerException carrying the given message.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.navigation.AdRenewNavigator;
import com.welvenor.android.adio.adprocessing.photorecognition.PhotoRecognitionPresenter;
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingRepository;
import com.welvenor.android.adio.adprocessing.products.ProductsUseCase;
import com.welvenor.android.adio.category.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdDetailsProcessorFactory implements Factory<AdRenewNavigator> {
  private final AdProcessModule module;

  private final Provider<AdProcessState> contextProvider;

  /**
   * The module method expects the unqualified AdImagesController, which AdProcessModule binds to
   * the MAIN_GALLERY controller, not the ground-plan one.
   */
  private final Provider<AdImagesController> galleryProvider;

  private final Provider<ProductsUseCase> productsProvider;

  private final Provider<TrackingDispatcher> helperProvider;

  private final Provider<PhotoRecognitionPresenter> photoRecognizerProvider;

  private final Provider<SelectionTrackingRepository> photoRecognitionApiProvider;

  public AdDetailsProcessorFactory(
      AdProcessModule module,
      Provider<AdProcessState> contextProvider,
      Provider<AdImagesController> galleryProvider,
      Provider<ProductsUseCase> productsProvider,
      Provider<TrackingDispatcher> helperProvider,
      Provider<PhotoRecognitionPresenter> photoRecognizerProvider,
      Provider<SelectionTrackingRepository> photoRecognitionApiProvider) {
    // The asserts guard only when assertions are enabled. With them off, a null provider surfaces
    // as a NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert galleryProvider != null;
    this.galleryProvider = galleryProvider;
    assert productsProvider != null;
    this.productsProvider = productsProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert photoRecognizerProvider != null;
    this.photoRecognizerProvider = photoRecognizerProvider;
    assert photoRecognitionApiProvider != null;
    this.photoRecognitionApiProvider = photoRecognitionApiProvider;
  }

  @Override
  public AdRenewNavigator get() {
    // The six get() calls run left to right before the module method is entered. AdProcessModule
    // scopes none of its bindings, so unless the providers passed in cache, every call yields a
    // new navigator with its own AdProcessState and gallery controller.
    return Preconditions.checkNotNull(
        module.provideAdDetailsProcessor(
            contextProvider.get(),
            galleryProvider.get(),
            productsProvider.get(),
            helperProvider.get(),
            photoRecognizerProvider.get(),
            photoRecognitionApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor; its arguments go through in the same order.
   */
  public static Factory<AdRenewNavigator> create(
      AdProcessModule module,
      Provider<AdProcessState> contextProvider,
      Provider<AdImagesController> galleryProvider,
      Provider<ProductsUseCase> productsProvider,
      Provider<TrackingDispatcher> helperProvider,
      Provider<PhotoRecognitionPresenter> photoRecognizerProvider,
      Provider<SelectionTrackingRepository> photoRecognitionApiProvider) {
    return new AdDetailsProcessorFactory(
        module,
        contextProvider,
        galleryProvider,
        productsProvider,
        helperProvider,
        photoRecognizerProvider,
        photoRecognitionApiProvider);
  }
}
