/*
 * Assembles a FormPresenter by resolving ten providers and handing their values to
 * AdProcessModule.provideFormPresenter. The providers are stored as given and only read inside
 * provideFormProcessor, so every get() fetches all ten dependencies again before the module builds
 * the presenter. The argument orders of create, the constructor and the module call line up one to
 * one. Keeping them aligned matters most for the two AdImagesController providers, because their
 * shared type lets a swap compile unnoticed.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.google.gson.Gson;
import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.form.FormPresenter;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.forms.FormRepository;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.ResourceResponseParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FormProcessorFactory implements Factory<FormPresenter> {
  private final AdProcessModule module;

  private final Provider<AdProcessState> adProcessor;

  private final Provider<NavigatorProvider> adBuilder;

  private final Provider<ResourceApi> resourceApi;

  private final Provider<FormRepository> formDefinitions;

  /**
   * imageSource goes into the fifth argument of provideFormPresenter, and only that position
   * separates it from imageSourceAlt.
   */
  private final Provider<AdImagesController> imageSource;

  /**
   * This has the same type as imageSource and goes into the sixth argument. Exchanging the two
   * constructor arguments would still compile but would hand each controller to the other's
   * position.
   */
  private final Provider<AdImagesController> imageSourceAlt;

  private final Provider<Gson> gsonClient;

  private final Provider<TrackingDispatcher> adConfig;

  private final Provider<RxBus> preferences;

  private final Provider<ResourceResponseParser> serviceClient;

  public FormProcessorFactory(AdProcessModule module, Provider<AdProcessState> adProcessor,
      Provider<NavigatorProvider> adBuilder, Provider<ResourceApi> resourceApi,
      Provider<FormRepository> formDefinitions, Provider<AdImagesController> imageSource,
      Provider<AdImagesController> imageSourceAlt, Provider<Gson> gsonClient,
      Provider<TrackingDispatcher> adConfig, Provider<RxBus> preferences,
      Provider<ResourceResponseParser> serviceClient) {
    // With assertions disabled these checks do nothing. A null provider would then only show up as
    // a NullPointerException when get() first uses it.
    assert module != null;
    this.module = module;
    assert adProcessor != null;
    this.adProcessor = adProcessor;
    assert adBuilder != null;
    this.adBuilder = adBuilder;
    assert resourceApi != null;
    this.resourceApi = resourceApi;
    assert formDefinitions != null;
    this.formDefinitions = formDefinitions;
    assert imageSource != null;
    this.imageSource = imageSource;
    assert imageSourceAlt != null;
    this.imageSourceAlt = imageSourceAlt;
    assert gsonClient != null;
    this.gsonClient = gsonClient;
    assert adConfig != null;
    this.adConfig = adConfig;
    assert preferences != null;
    this.preferences = preferences;
    assert serviceClient != null;
    this.serviceClient = serviceClient;
  }

  @Override
  public FormPresenter get() {
    return provideFormProcessor();
  }

  public FormPresenter provideFormProcessor() {
    // Providers are resolved left to right, adProcessor first and serviceClient last. If one
    // throws, the later providers are not asked and no presenter is built. A null presenter from
    // the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFormPresenter(adProcessor.get(), adBuilder.get(), resourceApi.get(), formDefinitions.get(), imageSource.get(), imageSourceAlt.get(), gsonClient.get(), adConfig.get(), preferences.get(), serviceClient.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FormPresenter> create(AdProcessModule module,
      Provider<AdProcessState> adProcessor, Provider<NavigatorProvider> adBuilder,
      Provider<ResourceApi> resourceApi, Provider<FormRepository> formDefinitions,
      Provider<AdImagesController> imageSource, Provider<AdImagesController> imageSourceAlt,
      Provider<Gson> gsonClient, Provider<TrackingDispatcher> adConfig,
      Provider<RxBus> preferences, Provider<ResourceResponseParser> serviceClient) {
    return new FormProcessorFactory(module, adProcessor, adBuilder, resourceApi, formDefinitions, imageSource, imageSourceAlt, gsonClient, adConfig, preferences, serviceClient);
  }
}
