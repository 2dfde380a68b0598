/*
 * Wires the registration chooser screen: the builder collects a RegistrationChooserModule and an
 * AppComponent, the constructor builds a chain of providers, and inject() fills a
 * RegistrationChooserActivity's presenter, image loader and event bus. Presenter inputs come from
 * the module through ChooserRouterFactory and ChooserViewFactory, while the ImageLoader and RxBus
 * come from the AppComponent through two nested adapter providers. No provider here caches, so
 * each inject() asks the module and AppComponent afresh.
 */
package com.welvenor.android.adio.registration.chooser;

import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.common.image.ImageLoader;
import com.welvenor.android.adio.di.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationChooserComponent implements RegistrationChooserComponent2 {
  private Provider<PlaceholderProvider> placeholderProvider;
  private Provider<RegistrationChooserContract.Router> router;
  private Provider<RegistrationChooserContract.RegistrationChooserPresenter> presenter;
  private Provider<ImageLoader> imageLoader;
  private Provider<RxBus> rxBus;
  private MembersInjector<RegistrationChooserActivity> membersInjector;

  private RegistrationChooserComponent(RegistrationChooserComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static RegistrationChooserComponentBuilder builder() {
    return new RegistrationChooserComponentBuilder();
  }

  /**
   * Order matters: the placeholder and router providers must exist before the presenter factory
   * captures them, and all three lookups before the members injector, or null providers would be
   * captured.
   */
  private void initialize(final RegistrationChooserComponentBuilder builder) {
    this.placeholderProvider = ChooserRouterFactory.create(builder.chooserModule);
    this.router = ChooserViewFactory.create(builder.chooserModule);
    this.presenter = ChooserPresenterFactory.create(builder.chooserModule, placeholderProvider, router);
    this.imageLoader = new CommonAuthProvider(builder.appComponent);
    this.rxBus = new CommonServiceProvider(builder.appComponent);
    this.membersInjector =
        RegistrationChooserMembersInjector.create(presenter, imageLoader, rxBus);
  }

  @Override
  public void inject(RegistrationChooserActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class RegistrationChooserComponentBuilder {
    private RegistrationChooserModule chooserModule;
    private AppComponent appComponent;

    private RegistrationChooserComponentBuilder() {
    }

    /**
     * Both dependencies are required; for example, setting only the AppComponent makes build()
     * throw IllegalStateException naming RegistrationChooserModule. The setters reject null
     * themselves through checkNotNull.
     */
    public RegistrationChooserComponent2 build() {
      if (chooserModule == null) {
        throw new IllegalStateException(RegistrationChooserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RegistrationChooserComponent(this);
    }

    public RegistrationChooserComponentBuilder setChooserModule(RegistrationChooserModule chooserModule) {
      this.chooserModule = Preconditions.checkNotNull(chooserModule);
      return this;
    }

    public RegistrationChooserComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getRxBus into a Provider, calling it on each get() and rejecting null.
   */
  private static class CommonServiceProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    CommonServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return Preconditions.checkNotNull(appComponent.getRxBus(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.getImageLoader into a Provider in the same way, per call, rejecting null.
   */
  private static class CommonAuthProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    CommonAuthProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.getImageLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
