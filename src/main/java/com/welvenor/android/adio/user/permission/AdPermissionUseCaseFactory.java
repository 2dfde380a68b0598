/*
 * Dagger factory for AdPermissionUseCase. Each get builds a new instance from the current values
 * of the three providers, then passes it with the members injector to dagger.a.c_2.a and returns
 * that call's result. create is a static shortcut to the constructor.
 */
package com.welvenor.android.adio.user.permission;

import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.user.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdPermissionUseCaseFactory implements dagger.internal.Factory<AdPermissionUseCase> {

    private final MembersInjector<AdPermissionUseCase> membersInjector;

    private final Provider<ResourceApi> resourceApiProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<AnalyticsTracker> resourceProvider;

    @Override
    public AdPermissionUseCase get() {
        return newInstance();
    }

    public AdPermissionUseCaseFactory(
            MembersInjector<AdPermissionUseCase> membersInjector,
            Provider<ResourceApi> resourceApiProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<AnalyticsTracker> resourceProvider) {
        // Java assert statements run only when assertions are enabled; otherwise null arguments
        // are stored, and a null provider fails with NullPointerException only when newInstance
        // runs.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert resourceApiProvider != null;
        this.resourceApiProvider = resourceApiProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
    }

    public AdPermissionUseCase newInstance() {
        // The providers are queried on every call, so whether use cases share a ResourceApi,
        // SessionManager or tracker depends on how those providers are scoped.
        return dagger.a.c_2.a(
                membersInjector,
                new AdPermissionUseCase(
                        resourceApiProvider.get(),
                        sessionManagerProvider.get(),
                        resourceProvider.get()));
    }

    public static dagger.internal.Factory<AdPermissionUseCase> create(
            MembersInjector<AdPermissionUseCase> membersInjector,
            Provider<ResourceApi> resourceApiProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<AnalyticsTracker> resourceProvider) {
        return new AdPermissionUseCaseFactory(
                membersInjector,
                resourceApiProvider,
                sessionManagerProvider,
                resourceProvider);
    }
}
