/*
 * Wires the object graph for the subcategories screen. The Builder collects the screen's module
 * and the app-wide component, initialize chains providers together, and inject hands the presenter
 * and image loader to the activity. Shared services come from AppComponent through small getter
 * providers that reject null results. The screen's own category, mapper and presenter come from
 * SubCategoriesModule. The category and presenter providers are wrapped in DoubleCheck, so one
 * component holds at most one of each. Call order is builder(), both setters, build(), then
 * inject.
 */
package com.welvenor.android.adio.browse.categories.subcategories;

import com.welvenor.android.adio.browse.categories.CategoryRepository;
import com.welvenor.android.adio.browse.categories.rootcategories.CategorySelectModule;
import com.welvenor.android.adio.browse.categories.rootcategories.RootCategoriesUseCase;
import com.welvenor.android.adio.browse.categories.rootcategories.RootCategoriesUseCaseFactory;
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.categoriespicker.Category;
import com.welvenor.android.adio.common.image.ImageLoader;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.di.AppComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerSubCategoriesComponent implements SubCategoriesComponent {
  /**
   * Cached by DoubleCheck: every get returns the one Category the module built from the activity's
   * CategoryItem.
   */
  private Provider<Category> categoryProvider;

  private Provider<CategoryRepository> categoryRepositoryProvider;

  private Provider<SchedulerProvider> ioSchedulerProvider;

  private Provider<RootCategoriesUseCase> rootCategoriesUseCaseProvider;

  private Provider<UiSchedulerProvider> mainSchedulerProvider;

  private Provider<CategoryMapper> categoryMapperProvider;

  private Provider<TrackingDispatcher> trackingDispatcherProvider;

  private Provider<CategoryMapCache> categoryMapCacheProvider;

  /**
   * Also cached, so repeated inject calls on this component hand out the same presenter instance.
   */
  private Provider<SubCategoriesContract.Presenter> presenterProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private MembersInjector<SubCategoriesActivity> subCategoriesActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the required
   * dependencies; the assert fires only when Java assertions are enabled.
   */
  private DaggerSubCategoriesComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives the field values as they are at that moment, so
   * every provider must be assigned before the line that passes it on. Moving, for example, the
   * scheduler getters below the use case factory would hand that factory null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.categoryProvider =
        dagger.internal.DoubleCheck.provider(SubCategoriesModule_ProvideCategoryFactory.create(builder.subCategoriesModule));

    this.categoryRepositoryProvider =
        new CategoryRepositoryGetter(
            builder.appComponent);

    this.ioSchedulerProvider =
        new SchedulerProviderGetter(
            builder.appComponent);

    this.mainSchedulerProvider =
        new UiSchedulerProviderGetter(
            builder.appComponent);

    // The use case draws on categorySelectModule, which build() always fills with a default
    // instance, plus the repository and both schedulers taken from the app component.
    this.rootCategoriesUseCaseProvider =
        RootCategoriesUseCaseFactory.create(
            builder.categorySelectModule,
            categoryRepositoryProvider,
            ioSchedulerProvider,
            mainSchedulerProvider);

    // Not cached, so each get calls provideCategoryMapper again; the presenter is cached, though,
    // so a mapper is requested only once per component.
    this.categoryMapperProvider =
        SubCategoriesModule_ProvideCategoryMapperFactory.create(builder.subCategoriesModule);

    this.trackingDispatcherProvider =
        new TrackingDispatcherGetter(builder.appComponent);

    this.categoryMapCacheProvider =
        new CategoryMapCacheGetter(builder.appComponent);

    // The dependencies listed here are resolved when the presenter is first requested, not now;
    // DoubleCheck then keeps that presenter for later gets.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            SubCategoriesModule_ProvidePresenterFactory.create(
                builder.subCategoriesModule,
                categoryProvider,
                rootCategoriesUseCaseProvider,
                categoryMapperProvider,
                trackingDispatcherProvider,
                categoryMapCacheProvider));

    this.imageLoaderProvider =
        new ImageLoaderGetter(
            builder.appComponent);

    this.subCategoriesActivityMembersInjector =
        SubCategoriesActivity_MembersInjector.create(
            presenterProvider,
            imageLoaderProvider);
  }

  @Override
  public void inject(SubCategoriesActivity activity) {
    subCategoriesActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Only the two setters below exist, and categorySelectModule has no setter, so build always
   * supplies a fresh default one.
   */
  public static final class Builder {
    private SubCategoriesModule subCategoriesModule;

    private CategorySelectModule categorySelectModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when a required dependency was never set. The module
     * check comes first, so if both are missing the message names SubCategoriesModule.
     */
    public SubCategoriesComponent build() {
      if (subCategoriesModule == null) {
        throw new IllegalStateException(
            SubCategoriesModule.class.getCanonicalName() + " must be set");
      }
      if (categorySelectModule == null) {
        this.categorySelectModule = new CategorySelectModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSubCategoriesComponent(this);
    }

    public Builder subCategoriesModule(SubCategoriesModule subCategoriesModule) {
      // checkNotNull rejects null right at the setter, so the null check in build only catches a
      // setter that was never called.
      this.subCategoriesModule = dagger.internal.Preconditions.checkNotNull(subCategoriesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getCategoryRepository to a Provider. It calls that method on every get
   * instead of caching, and a null result throws a NullPointerException with the message below.
   */
  private static class CategoryRepositoryGetter implements Provider<CategoryRepository> {
    private final AppComponent appComponent;

    @Override
    public CategoryRepository get() {
      return instance();
    }

    CategoryRepositoryGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public CategoryRepository instance() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getCategoryRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as the repository getter, here for the IO scheduler provider that the use case
   * needs.
   */
  private static class SchedulerProviderGetter implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    @Override
    public SchedulerProvider get() {
      return instance();
    }

    SchedulerProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public SchedulerProvider instance() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getSchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern, supplying the UI scheduler provider to the use case.
   */
  private static class UiSchedulerProviderGetter implements Provider<UiSchedulerProvider> {
    private final AppComponent appComponent;

    @Override
    public UiSchedulerProvider get() {
      return instance();
    }

    UiSchedulerProviderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public UiSchedulerProvider instance() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getUiSchedulerProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern; the dispatcher goes to the presenter for its tracking events.
   */
  private static class TrackingDispatcherGetter implements Provider<TrackingDispatcher> {
    private final AppComponent appComponent;

    @Override
    public TrackingDispatcher get() {
      return instance();
    }

    TrackingDispatcherGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public TrackingDispatcher instance() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getTrackingDispatcher(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern; the presenter passes this cache to every tracking event it builds.
   */
  private static class CategoryMapCacheGetter implements Provider<CategoryMapCache> {
    private final AppComponent appComponent;

    @Override
    public CategoryMapCache get() {
      return instance();
    }

    CategoryMapCacheGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public CategoryMapCache instance() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getCategoryMapCache(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern; this one feeds the activity directly rather than the presenter.
   */
  private static class ImageLoaderGetter implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    @Override
    public ImageLoader get() {
      return instance();
    }

    ImageLoaderGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public ImageLoader instance() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.getImageLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
