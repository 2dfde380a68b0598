/*
 * Creates a SuggestedCategoriesRepository by passing a JSONResourceApi to
 * AdProcessModule.provideRecognitionService, where the neighbouring factories pass a ResourceApi.
 * The provider is resolved on each get(), and nothing is cached in this class.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.photorecognition.SuggestedCategoriesRepository;
import com.welvenor.android.adio.service.JSONResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoRecognizerFactory implements Factory<SuggestedCategoriesRepository> {
  private final AdProcessModule module;

  private final Provider<JSONResourceApi> jsonResourceApi;

  public PhotoRecognizerFactory(AdProcessModule module, Provider<JSONResourceApi> jsonResourceApi) {
    assert module != null;
    this.module = module;
    assert jsonResourceApi != null;
    this.jsonResourceApi = jsonResourceApi;
  }

  @Override
  public SuggestedCategoriesRepository get() {
    return providePhotoRecognizer();
  }

  public SuggestedCategoriesRepository providePhotoRecognizer() {
    // jsonResourceApi is read before the module runs. A null repository from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRecognitionService(jsonResourceApi.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuggestedCategoriesRepository> create(AdProcessModule module,
      Provider<JSONResourceApi> jsonResourceApi) {
    return new PhotoRecognizerFactory(module, jsonResourceApi);
  }
}
