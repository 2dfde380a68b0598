/*
 * Builds a home presenter on each get by pulling the bus, a navigation use case and the session
 * manager from their providers and passing them to HomeModule.providePresenter. It does not cache;
 * HomeComponentImpl wraps it in DoubleCheck for that. A null from the module throws
 * NullPointerException with the given message.
 */
package com.welvenor.android.bolha.home;

import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.bolha.session.AuthSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomeContract.HomePresenterContract> {
    private final HomeModule module;

    private final Provider<RxBus> commonProvider;

    private final Provider<NavigationUseCase> navigationUseCaseProvider;

    private final Provider<AuthSessionManager> sessionManagerProvider;

    public HomePresenterFactory(HomeModule module, Provider<RxBus> commonProvider,
                                Provider<NavigationUseCase> navigationUseCaseProvider,
                                Provider<AuthSessionManager> sessionManagerProvider) {
        this.module = module;
        this.commonProvider = commonProvider;
        this.navigationUseCaseProvider = navigationUseCaseProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Providers are read in argument order. When the use-case provider is a
     * NavigationUseCaseFactory, each get also builds a new NavigationUseCase.
     */
    @Override
    public HomeContract.HomePresenterContract get() {
        return Preconditions.
            checkNotNull(module.providePresenter(commonProvider.get(),
                navigationUseCaseProvider.get(), sessionManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut for the constructor, used by HomeComponentImpl.initialize.
     */
    public static Factory<HomeContract.HomePresenterContract> create(HomeModule module,
                                                    Provider<RxBus> commonProvider,
                                                    Provider<NavigationUseCase> navigationUseCaseProvider,
                                                    Provider<AuthSessionManager> sessionManagerProvider) {
        return new HomePresenterFactory(module, commonProvider, navigationUseCaseProvider,
            sessionManagerProvider);
    }
}
