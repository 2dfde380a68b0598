/*
 * Wires the home screen's dependencies. The builder requires an AppComponent; initialize turns its
 * accessors into providers and chains them into the presenter provider; inject pulls each member
 * from AppComponent or that provider into HomeActivity. The presenter provider is wrapped so one
 * presenter is built on first use and reused for every later inject on this component. The
 * navigation use case is built fresh each time the presenter factory runs. Every value from
 * AppComponent is checked non-null, and a null throws NullPointerException with the given message.
 */
package com.welvenor.android.bolha.home;

import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.di.AppComponent;
import com.welvenor.android.bolha.session.AuthSessionManager;
import com.welvenor.android.bolha.ui.BaseActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeComponentImpl implements HomeComponent {

    private Provider<HomeContract.HomePresenterContract> presenterProvider;

    /**
     * Kept for inject, which reads members from it directly rather than through providers.
     */
    private AppComponent appComponent;

    private Provider<RxBus> commonProvider;

    private Provider<SessionManager> userProvider;

    private Provider<NavigationUseCase> navigationUseCaseProvider;

    private Provider<AuthSessionManager> sessionManagerProvider;

    private HomeComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is created before any provider that wraps it. Nothing is fetched yet, since
     * these providers only call AppComponent when get runs.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.appComponent = builder.appComponent;
        this.commonProvider = new CommonProvider(builder.appComponent);
        this.userProvider = new UserProvider(builder.appComponent);
        this.navigationUseCaseProvider = NavigationUseCaseFactory.create(userProvider);
        this.sessionManagerProvider = new SessionManagerProvider(builder.appComponent);
        // DoubleCheck caches the first presenter, so the NavigationUseCase and bus inside it are
        // fixed from then on.
        this.presenterProvider =
            DoubleCheck.provider(HomePresenterFactory.create(builder.homeModule, commonProvider,
                navigationUseCaseProvider, sessionManagerProvider));
    }

    @Override
    public void inject(HomeActivity activity) {
        injectHomeActivity(activity);
    }

    /**
     * Same order as HomeActivity_MembersInjector.injectMembers, but base members come straight
     * from AppComponent accessors, each called on every inject.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
        BaseActivityMembersInjector.setApiService(instance,
            Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityMembersInjector.setNavigator(instance,
            Preconditions.checkNotNull(appComponent.conversationComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityMembersInjector.setFcmSessionManager(instance,
            Preconditions.checkNotNull(appComponent.fcmTokenManager(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityMembersInjector.setNotificationHandler(instance,
            Preconditions.checkNotNull(appComponent.fcmComponent(), "Cannot return null from a non-@Nullable component method"));
        BaseActivityMembersInjector.setAppSession(instance,
            Preconditions.checkNotNull(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method"));
        HomeActivity_MembersInjector
            .injectPresenter(instance, presenterProvider.get());
        HomeActivity_MembersInjector
            .injectAuthManager(instance,
                Preconditions.checkNotNull(appComponent.loginManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private HomeModule homeModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * HomeModule has no setter, so it is created here on the first build. A missing
         * AppComponent fails the build with IllegalStateException.
         */
        public HomeComponent build() {
            if (homeModule == null) {
                this.homeModule = new HomeModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                    + " must be set");
            }
            return new HomeComponentImpl(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException here rather than reaching build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each of these providers reads AppComponent lazily, on every get call, and rejects a null
     * result.
     */
    private static class CommonProvider implements Provider<RxBus> {
        private final AppComponent appComponent;

        CommonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxBus get() {
            return Preconditions.
                checkNotNull(appComponent.adioCommon(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class UserProvider implements Provider<SessionManager> {
        private final AppComponent appComponent;

        UserProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SessionManager get() {
            return Preconditions.
                checkNotNull(appComponent.adioDevice(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads appConfig, the same accessor inject uses for the activity's session, so both get
     * whatever that accessor returns.
     */
    private static class SessionManagerProvider implements Provider<AuthSessionManager> {
        private final AppComponent appComponent;

        SessionManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AuthSessionManager get() {
            return Preconditions.
                checkNotNull(appComponent.appConfig(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
