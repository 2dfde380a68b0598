/*
 * Dagger component that injects AdDetailsActivity. It builds the presenter from AdDetailsModule
 * and takes the schedulers, the image loader and the app config from an AppComponent. Builder
 * collects both inputs, initialize wires the provider graph once, and inject runs that graph for
 * each activity passed in. No provider here caches its result, so every inject call creates a new
 * use case, share link creator, placeholder provider, mapper and presenter, and asks AppComponent
 * again for the rest.
 */
package com.welvenor.android.adio.browse.addetails;

import com.welvenor.android.adio.browse.addetails.sharelink.AdShareLinkCreator;
import com.welvenor.android.adio.common.image.ImageLoader;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.di.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAdDetailsComponent implements AdDetailsComponent {
  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<UiSchedulerProvider> uiSchedulerProvider;

  private Provider<GetAdDetailsUseCase> getAdDetailsUseCaseProvider;

  private Provider<AdShareLinkCreator> adShareLinkCreatorProvider;

  private Provider<AdDetailsGalleryPlaceholderProvider> galleryPlaceholderProvider;

  private Provider<AdDetailsPresentableMapper> adDetailsPresentableMapperProvider;

  private Provider<AdDetailsContract.AdDetailsPresenter> presenterProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppConfig> configProvider;

  private MembersInjector<AdDetailsActivity> membersInjector;

  /**
   * Only Builder.build calls this, after checking that both inputs are set.
   */
  private DaggerAdDetailsComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each create call receives providers assigned on earlier lines, so moving a line
   * above the ones it reads would store null and fail at the first inject.
   */
  private void initialize(final Builder builder) {  
    // These getter providers do not read AppComponent now; they call it on every get.
    this.schedulerProvider = new SchedulerProviderGetter(builder.appComponent);
    this.uiSchedulerProvider = new UiSchedulerProviderGetter(builder.appComponent);
    this.getAdDetailsUseCaseProvider = AdDetailsModuleProvideGetAdDetailsUseCaseFactory.create(builder.appModule, schedulerProvider, uiSchedulerProvider);
    this.adShareLinkCreatorProvider = AdDetailsModuleProvideAdShareLinkCreatorFactory.create(builder.appModule);
    this.galleryPlaceholderProvider = AdDetailsModuleProvideLoaderFactory.create(builder.appModule);
    this.adDetailsPresentableMapperProvider = AdDetailsModuleProvideAdDetailsPresentableMapperFactory.create(builder.appModule, galleryPlaceholderProvider);
    // One inject, traced: the presenter factory first builds a use case from the two scheduler
    // providers, then a share link creator, then a mapper, which first takes a new placeholder
    // provider.
    this.presenterProvider = AdDetailsModuleProvidePresenterFactory.create(builder.appModule, getAdDetailsUseCaseProvider, adShareLinkCreatorProvider, adDetailsPresentableMapperProvider);
    this.imageLoaderProvider = new ImageLoaderGetter(builder.appComponent);
    this.configProvider = new AppConfigGetter(builder.appComponent);
    // The injector's parameter names differ from the types: imageLoaderProvider fills its
    // sessionProvider slot and configProvider fills trackerProvider.
    this.membersInjector = AdDetailsActivityMembersInjector.create(presenterProvider, imageLoaderProvider, configProvider);
  }

  @Override
  public void inject(AdDetailsActivity activity) {  
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    /**
     * Holds the AdDetailsModule despite its name; it is set through appModule.
     */
    private AdDetailsModule appModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Both inputs are required: a missing one throws IllegalStateException naming its class, and
     * the setters already reject null arguments.
     */
    public AdDetailsComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException(AdDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdDetailsComponent(this);
    }

    public Builder appModule(AdDetailsModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each getter class adapts one AppComponent method to a Provider, and their public method names
   * do not match what they return; for example, getAdapterProvider returns the AppConfig.
   */
  private static class AppConfigGetter implements Provider<AppConfig> {
    private final AppComponent appComponent;

    AppConfigGetter(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {  
      return getAdapterProvider();
    }

    public AppConfig getAdapterProvider() {  
      // AppComponent may not return null here; a null result throws NullPointerException with this
      // message.
      return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderGetter implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderGetter(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {  
      return getCommonProvider();
    }

    public ImageLoader getCommonProvider() {  
      return Preconditions.checkNotNull(appComponent.getImageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UiSchedulerProviderGetter implements Provider<UiSchedulerProvider> {
    private final AppComponent appComponent;

    UiSchedulerProviderGetter(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public UiSchedulerProvider get() {  
      return getFormsProvider();
    }

    public UiSchedulerProvider getFormsProvider() {  
      return Preconditions.checkNotNull(appComponent.getUiSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SchedulerProviderGetter implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    SchedulerProviderGetter(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {  
      return getResourcesProvider();
    }

    public SchedulerProvider getResourcesProvider() {  
      return Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
