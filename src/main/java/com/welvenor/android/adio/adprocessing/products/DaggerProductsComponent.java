/*
 * Wires the products screen's dependencies. The Builder demands a ProductsModule and an
 * AppComponent. initialize() wraps three AppComponent getters (session manager, RxBus, product
 * repository) in Providers, feeds them with the module into the presenter factory, and hands that
 * presenter provider to the fragment's members injector. inject() then sets a ProductsFragment's
 * presenter through that chain.
 */
package com.welvenor.android.adio.adprocessing.products;

import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.di.AppComponent;
import com.welvenor.android.adio.user.SessionManager;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProductsComponent implements ProductsComponent {
    private Provider<SessionManager> configProvider;

    private Provider<RxBus> trackerProvider;

    private Provider<ProductRepository> repositoryProvider;

    private Provider<ProductsPresenter> presenterProvider;

    private MembersInjector<ProductsFragment> fragmentInjector;

    private DaggerProductsComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the three component-backed providers must exist before the presenter factory
     * is created, and the presenter provider before the fragment injector.
     */
    private void initialize(final Builder builder) {
        this.configProvider = new ConfigProvider(builder.component);
        this.trackerProvider = new TrackerProvider(builder.component);
        this.repositoryProvider = new RepositoryProvider(builder.component);
        this.presenterProvider = ProductsModule_ProvidesPresenterFactory.create(builder.module, configProvider, trackerProvider, repositoryProvider);
        this.fragmentInjector = ProductsFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(ProductsFragment fragment) {
        // Each injection goes through the presenter provider, so whether fragments share a
        // presenter depends on ProductsModule_ProvidesPresenterFactory.
        fragmentInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ProductsModule module;

        private AppComponent component;

        private Builder() {
        }

        /**
         * Both parts are required. Building without either one throws an IllegalStateException
         * naming the missing type, before any wiring happens.
         */
        public ProductsComponent build() {
            if (module == null) {
                throw new IllegalStateException(ProductsModule.class.getCanonicalName() + " must be set");
            }
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerProductsComponent(this);
        }

        /**
         * Preconditions.checkNotNull makes a null module fail here with a NullPointerException,
         * not later in build().
         */
        public Builder setModule(ProductsModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }

    /**
     * Each get() asks the AppComponent for its SessionManager again. A null answer throws a
     * NullPointerException with the message below.
     */
    private static class ConfigProvider implements Provider<SessionManager> {
        private final AppComponent component;

        ConfigProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SessionManager get() {
            return provideConfig();
        }

        public SessionManager provideConfig() {
            return Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This works like ConfigProvider, but reads the RxBus from the AppComponent on each get().
     */
    private static class TrackerProvider implements Provider<RxBus> {
        private final AppComponent component;

        TrackerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RxBus get() {
            return provideTracker();
        }

        public RxBus provideTracker() {
            return Preconditions.checkNotNull(component.getRxBus(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This works like ConfigProvider, but reads the ProductRepository from the AppComponent on
     * each get().
     */
    private static class RepositoryProvider implements Provider<ProductRepository> {
        private final AppComponent component;

        RepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ProductRepository get() {
            return provideRepository();
        }

        public ProductRepository provideRepository() {
            return Preconditions.checkNotNull(component.getProductRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
