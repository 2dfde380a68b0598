/*
 * Dagger component implementation that wires this screen's object graph. builder() returns a
 * builder that requires an AppComponent and defaults the module. build constructs the component,
 * and its initialize chains providers: adapters read app-level objects from AppComponent,
 * factories combine them into a use case and a presenter, and a members injector fills the
 * fragment. inject runs that injector, and since no provider caches, each call builds a fresh use
 * case and presenter.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import com.welvenor.android.adio.browse.categories.CategoryRepository;
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.image.ImageLoader;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.di.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCategorySelectComponent implements CategorySelectComponent {

  /**
   * Adapters and factories are created once in initialize and never reassigned afterwards.
   */
  private Provider<ImageLoader> dependencyProvider;
  private Provider<CategoryRepository> repositoryProvider;
  private Provider<SchedulerProvider> ioSchedulerProvider;
  private Provider<UiSchedulerProvider> mainSchedulerProvider;
  private Provider<RootCategoriesUseCase> useCaseProvider;
  private Provider<TrackingDispatcher> navigatorProvider;
  private Provider<CategoryMapCache> sessionProvider;
  private Provider<CategorySelectContract.Presenter> presenterProvider;
  /**
   * Last link of the provider chain; inject delegates to it.
   */
  private MembersInjector<CategorySelectFragment> fragmentInjector;

  private DaggerCategorySelectComponent(final CategorySelectComponentBuilder builder) {
    // Checked only when assertions are enabled; the constructor is private, so build is the only
    // way in.
    assert builder != null;
    initialize(builder);
  }

  public static CategorySelectComponentBuilder builder() {
    return new CategorySelectComponentBuilder();
  }

  /**
   * Order matters: each factory takes providers assigned on earlier lines, so the use case
   * provider must exist before the presenter factory, and both must exist before the fragment
   * injector. Assignment only stores providers; nothing is read from AppComponent until inject
   * runs.
   */
  private void initialize(final CategorySelectComponentBuilder builder) {
    this.dependencyProvider = new DependencyProvider(builder.component);
    this.repositoryProvider = new RepositoryProvider(builder.component);
    this.ioSchedulerProvider = new IoSchedulerProvider(builder.component);
    this.mainSchedulerProvider = new MainSchedulerProvider(builder.component);
    this.useCaseProvider = RootCategoriesUseCaseFactory.create(builder.module, repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    this.navigatorProvider = new NavigatorProvider(builder.component);
    this.sessionProvider = new SessionProvider(builder.component);
    // The presenter factory receives the use case provider rather than a built use case, so each
    // presenter gets a new one.
    this.presenterProvider = CategorySelectPresenterFactory.create(builder.module, useCaseProvider, navigatorProvider, sessionProvider);
    this.fragmentInjector = CategorySelectFragmentMembersInjector.create(dependencyProvider, presenterProvider);
  }

  @Override
  public void inject(final CategorySelectFragment categorySelectFragment) {
    // Each call resolves every provider anew, so a second fragment gets its own presenter, while
    // the image loader is whatever AppComponent returns.
    fragmentInjector.injectMembers(categorySelectFragment);
  }

  public static final class CategorySelectComponentBuilder {
    private CategorySelectModule module;
    private AppComponent component;

    private CategorySelectComponentBuilder() {
    }

    /**
     * The module is optional and defaults to a new CategorySelectModule; AppComponent is required,
     * so calling build without component throws IllegalStateException naming that class.
     */
    public CategorySelectComponent build() {
      if (module == null) {
        this.module = new CategorySelectModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCategorySelectComponent(this);
    }

    public CategorySelectComponentBuilder component(final AppComponent component) {
      // A null argument throws NullPointerException here rather than reaching build.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * The image loader comes from getImageLoader(). Like every adapter below, a null from the
   * component method throws NullPointerException.
   */
  private static class DependencyProvider implements Provider<ImageLoader> {
    private final AppComponent component;

    @Override
    public ImageLoader get() {
      return provideDependency();
    }

    DependencyProvider(final AppComponent component) {
      this.component = component;
    }

    public ImageLoader provideDependency() {
      return Preconditions.checkNotNull(
          component.getImageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent to a Provider so the use case factory can fetch the repository lazily on
   * each get.
   */
  private static class RepositoryProvider implements Provider<CategoryRepository> {
    private final AppComponent component;

    @Override
    public CategoryRepository get() {
      return provideRepository();
    }

    RepositoryProvider(final AppComponent component) {
      this.component = component;
    }

    /**
     * Repository comes from getCategoryRepository().
     */
    public CategoryRepository provideRepository() {
      return Preconditions.checkNotNull(
          component.getCategoryRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The use case factory unwraps this SchedulerProvider to get the io scheduler.
   */
  private static class IoSchedulerProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    @Override
    public SchedulerProvider get() {
      return provideIoScheduler();
    }

    IoSchedulerProvider(final AppComponent component) {
      this.component = component;
    }

    /**
     * Io scheduler provider comes from getSchedulerProvider().
     */
    public SchedulerProvider provideIoScheduler() {
      return Preconditions.checkNotNull(
          component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its scheduler becomes the use case's main scheduler.
   */
  private static class MainSchedulerProvider implements Provider<UiSchedulerProvider> {
    private final AppComponent component;

    @Override
    public UiSchedulerProvider get() {
      return provideMainScheduler();
    }

    MainSchedulerProvider(final AppComponent component) {
      this.component = component;
    }

    /**
     * Main scheduler provider comes from getUiSchedulerProvider().
     */
    public UiSchedulerProvider provideMainScheduler() {
      return Preconditions.checkNotNull(
          component.getUiSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the TrackingDispatcher that the presenter uses for click and add tracking.
   */
  private static class NavigatorProvider implements Provider<TrackingDispatcher> {
    private final AppComponent component;

    @Override
    public TrackingDispatcher get() {
      return provideNavigator();
    }

    NavigatorProvider(final AppComponent component) {
      this.component = component;
    }

    /**
     * Tracking dispatcher comes from getTrackingDispatcher().
     */
    public TrackingDispatcher provideNavigator() {
      return Preconditions.checkNotNull(
          component.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the CategoryMapCache that the presenter attaches to each category-click tracking
   * event.
   */
  private static class SessionProvider implements Provider<CategoryMapCache> {
    private final AppComponent component;

    @Override
    public CategoryMapCache get() {
      return provideSession();
    }

    SessionProvider(final AppComponent component) {
      this.component = component;
    }

    /**
     * CategoryMapCache comes from getCategoryMapCache().
     */
    public CategoryMapCache provideSession() {
      return Preconditions.checkNotNull(
          component.getCategoryMapCache(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
