/*
 * Produces the AdEditNavigator by resolving six providers and handing their values to
 * AdProcessModule.provideAdPhotoProcessor, in that method's parameter order. The constructor and
 * create() only store the providers. Each get() resolves all of them again and calls the module
 * again, so no instance is kept here. A null from the module is turned into a NullPointerException
 * with the given message.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.navigation.AdEditNavigator;
import com.welvenor.android.adio.adprocessing.photorecognition.PhotoRecognitionPresenter;
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingRepository;
import com.welvenor.android.adio.adprocessing.products.ProductsUseCase;
import com.welvenor.android.adio.category.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdProcessorFactory implements Factory<AdEditNavigator> {
  private final AdProcessModule module;

  private final Provider<AdProcessState> adContextProvider;

  /**
   * Matches the unqualified AdImagesController parameter of provideAdPhotoProcessor, which the
   * module fills with a MAIN_GALLERY controller.
   */
  private final Provider<AdImagesController> galleryProvider;

  private final Provider<ProductsUseCase> productsProvider;

  private final Provider<TrackingDispatcher> helperProvider;

  private final Provider<PhotoRecognitionPresenter> photoRecognizerProvider;

  private final Provider<SelectionTrackingRepository> photoRecognitionApiProvider;

  public AdProcessorFactory(
      AdProcessModule module,
      Provider<AdProcessState> adContextProvider,
      Provider<AdImagesController> galleryProvider,
      Provider<ProductsUseCase> productsProvider,
      Provider<TrackingDispatcher> helperProvider,
      Provider<PhotoRecognitionPresenter> photoRecognizerProvider,
      Provider<SelectionTrackingRepository> photoRecognitionApiProvider) {
    // The asserts check only when assertions are enabled. With them off, a null provider is kept
    // and fails as a NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert adContextProvider != null;
    this.adContextProvider = adContextProvider;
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
  public AdEditNavigator get() {
    // The arguments are resolved left to right before the module method runs. Since
    // AdProcessModule scopes nothing, unless these providers cache, each call yields a navigator
    // with its own AdProcessState and gallery controller.
    return Preconditions.checkNotNull(
        module.provideAdPhotoProcessor(
            adContextProvider.get(),
            galleryProvider.get(),
            productsProvider.get(),
            helperProvider.get(),
            photoRecognizerProvider.get(),
            photoRecognitionApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the arguments keep the same order.
   */
  public static Factory<AdEditNavigator> create(
      AdProcessModule module,
      Provider<AdProcessState> adContextProvider,
      Provider<AdImagesController> galleryProvider,
      Provider<ProductsUseCase> productsProvider,
      Provider<TrackingDispatcher> helperProvider,
      Provider<PhotoRecognitionPresenter> photoRecognizerProvider,
      Provider<SelectionTrackingRepository> photoRecognitionApiProvider) {
    return new AdProcessorFactory(
        module,
        adContextProvider,
        galleryProvider,
        productsProvider,
        helperProvider,
        photoRecognizerProvider,
        photoRecognitionApiProvider);
  }
}
