/*
 * Supplies an ImageUploadView built by AdProcessModule.provideGroundPlanImageUploader. Its inputs,
 * fields and constructor match ImageProcessorFactory exactly. The only difference is the module
 * method called in provideImageResult.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.images.ImageUploadView;
import com.welvenor.android.adio.category.ScreenTracker;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.forms.FormRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageResultFactory implements Factory<ImageUploadView> {
  private final AdProcessModule module;

  private final Provider<AdImagesController> imageSource;

  private final Provider<TrackingDispatcher> adConfig;

  private final Provider<ScreenTracker> adSpec;

  private final Provider<AdProcessState> adProcessor;

  private final Provider<FormRepository> formDefinitions;

  public ImageResultFactory(AdProcessModule module, Provider<AdImagesController> imageSource,
      Provider<TrackingDispatcher> adConfig, Provider<ScreenTracker> adSpec,
      Provider<AdProcessState> adProcessor, Provider<FormRepository> formDefinitions) {
    // These asserts run only when assertions are enabled. Without them, a null provider is caught
    // later as a NullPointerException from get().
    assert module != null;
    this.module = module;
    assert imageSource != null;
    this.imageSource = imageSource;
    assert adConfig != null;
    this.adConfig = adConfig;
    assert adSpec != null;
    this.adSpec = adSpec;
    assert adProcessor != null;
    this.adProcessor = adProcessor;
    assert formDefinitions != null;
    this.formDefinitions = formDefinitions;
  }

  @Override
  public ImageUploadView get() {
    return provideImageResult();
  }

  public ImageUploadView provideImageResult() {
    // Each call reads all five providers left to right, then passes their values to the module. If
    // the module returns null, this throws a NullPointerException with the shown message.
    return Preconditions.checkNotNull(module.provideGroundPlanImageUploader(imageSource.get(), adConfig.get(), adSpec.get(), adProcessor.get(), formDefinitions.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on every call, holding the given providers without resolving them.
   */
  public static Factory<ImageUploadView> create(AdProcessModule module,
      Provider<AdImagesController> imageSource, Provider<TrackingDispatcher> adConfig,
      Provider<ScreenTracker> adSpec, Provider<AdProcessState> adProcessor,
      Provider<FormRepository> formDefinitions) {
    return new ImageResultFactory(module, imageSource, adConfig, adSpec, adProcessor, formDefinitions);
  }
}
