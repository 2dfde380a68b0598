/*
 * Supplies the home presenter. Each call to providePresenter builds a new HomePresenter, which
 * subscribes to the bus as soon as it is constructed.
 */
package com.welvenor.android.bolha.home;

import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.bolha.session.AuthSessionManager;

import dagger.Module;
import dagger.Provides;

@Module
final class HomeModule {
    @Provides
    HomeContract.HomePresenterContract providePresenter(RxBus bus,
                                                        NavigationUseCase navigationUseCase,
                                                        AuthSessionManager authSessionManager) {
        return new HomePresenter(bus, navigationUseCase, authSessionManager);
    }
}
