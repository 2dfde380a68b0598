/*
 * Builds the gallery's object graph and injects it into a GalleryActivity. The Builder needs a
 * GalleryModule and an AppComponent, and the constructor runs initialize once to chain the
 * providers. In that chain ImageSaver feeds SaveImageUseCase, and the placeholder provider feeds
 * the presentable mapper. Both results feed the presenter. ImageSaver, ImageLoader and AppConfig
 * come from the AppComponent getters. None of these providers keeps what it returns, so every
 * inject call asks the module's provide methods and the component getters again.
 */
package com.welvenor.android.adio.ads.gallery;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import com.welvenor.android.adio.common.image.ImageLoader;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.di.AppComponent;

import javax.inject.Provider;

public final class DaggerGalleryComponent implements GalleryComponent {
  private Provider<ImageSaver> imageSaverProvider;

  private Provider<SaveImageUseCase> saveImageUseCaseProvider;

  private Provider<GalleryPlaceholderProvider> mediaSourceProvider;

  private Provider<GalleryPresentableMapper> repositoryProvider;

  private Provider<GalleryContract.GalleryPresenter> presenterProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppConfig> mediaRepositoryProvider;

  private MembersInjector<GalleryActivity> membersInjector;

  private DaggerGalleryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is assigned before any factory that takes it. If the lines
   * were reordered, a factory would receive a null field, which trips its assert when assertions
   * are on or fails later on get().
   */
  private void initialize(final Builder builder) {

    this.imageSaverProvider = new ImageSaverProvider(builder.appComponent);

    this.saveImageUseCaseProvider = SaveImageUseCaseFactory.create(builder.galleryModule, imageSaverProvider);

    this.mediaSourceProvider = MediaSourceFactory.create(builder.galleryModule);

    this.repositoryProvider = RepositoryFactory.create(builder.galleryModule, mediaSourceProvider);

    this.presenterProvider = PresenterFactory.create(builder.galleryModule, saveImageUseCaseProvider, repositoryProvider);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.mediaRepositoryProvider = new MediaRepositoryProvider(builder.appComponent);

    // The injector only holds the three providers; no presenter, loader or config object is
    // created until inject runs.
    this.membersInjector =
        GalleryActivity_MembersInjector.create(presenterProvider, imageLoaderProvider, mediaRepositoryProvider);
  }

  @Override
  public void inject(GalleryActivity galleryActivity) {
    // Each call goes back through the factory chain, so the presenter and its use case and mapper
    // are requested anew for every activity injected.
    membersInjector.injectMembers(galleryActivity);
  }

  public static final class Builder {
    private GalleryModule galleryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both parts are required, so a missing one fails here with IllegalStateException instead of
     * later during injection.
     */
    public GalleryComponent build() {
      if (galleryModule == null) {
        throw new IllegalStateException(GalleryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGalleryComponent(this);
    }

    /**
     * checkNotNull rejects null at once, so build() only sees null when a setter was never called.
     */
    public Builder setGalleryModule(GalleryModule galleryModule) {
      this.galleryModule = Preconditions.checkNotNull(galleryModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts an AppComponent getter to a Provider. It calls the getter on every get() and turns a
   * null result into a NullPointerException with the message shown.
   */
  private static class ImageSaverProvider implements Provider<ImageSaver> {
    private final AppComponent component;

    ImageSaverProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ImageSaver get() {
      return provideImageSaver();
    }

    public ImageSaver provideImageSaver() {
      return Preconditions.checkNotNull(component.getImageSaver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, for the image loader.
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent component;

    ImageLoaderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ImageLoader get() {
      return provideImageLoader();
    }

    public ImageLoader provideImageLoader() {
      return Preconditions.checkNotNull(component.getImageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for AppConfig, which the activity stores in its mediaRepository field.
   */
  private static class MediaRepositoryProvider implements Provider<AppConfig> {
    private final AppComponent component;

    MediaRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppConfig get() {
      return provideMediaRepository();
    }

    public AppConfig provideMediaRepository() {
      return Preconditions.checkNotNull(component.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
