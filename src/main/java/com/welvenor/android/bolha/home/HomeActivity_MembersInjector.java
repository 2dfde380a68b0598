/*
 * Sets HomeActivity's injected members from a set of providers. The five base-activity members go
 * through the shared base setters, then the presenter and URL factory are set directly on the
 * activity's fields. Each injectMembers call asks every provider afresh, so whether instances are
 * shared depends on the providers passed in. HomeComponentImpl also calls the two static setters
 * on their own.
 */
package com.welvenor.android.bolha.home;

import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.fcm.FcmHandler;
import com.welvenor.android.bolha.fcm.NotificationHandler;
import com.welvenor.android.bolha.login.UrlFactory;
import com.welvenor.android.bolha.session.AuthSessionManager;
import com.welvenor.android.bolha.ui.BaseActivityMembersInjector;
import com.welvenor.android.bolha.ui.history.KeyTouchListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    private Provider<FcmHandler> fcmTokenProvider;

    private Provider<UrlFactory> authProvider;

    private Provider<ApiService> apiServiceProvider;

    private Provider<KeyTouchListener> webNavigatorProvider;

    private Provider<NotificationHandler> notificationProvider;

    private Provider<HomeContract.HomePresenterContract> presenterProvider;

    private Provider<AuthSessionManager> sessionManagerProvider;

    /**
     * Parameter order differs from field declaration order. Every provider has a different type
     * argument, so a swapped argument fails to compile.
     */
    public HomeActivity_MembersInjector(Provider<ApiService> apiServiceProvider,
            Provider<KeyTouchListener> webNavigatorProvider, Provider<FcmHandler> fcmTokenProvider,
            Provider<NotificationHandler> notificationProvider,
            Provider<AuthSessionManager> sessionManagerProvider,
            Provider<HomeContract.HomePresenterContract> presenterProvider,
            Provider<UrlFactory> authProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.webNavigatorProvider = webNavigatorProvider;
        this.fcmTokenProvider = fcmTokenProvider;
        this.notificationProvider = notificationProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.presenterProvider = presenterProvider;
        this.authProvider = authProvider;
    }

    /**
     * Base members go first, then presenter and URL factory. Each get runs here, so a provider
     * that builds new objects yields new ones on every call.
     */
    @Override
    public void injectMembers(HomeActivity instance) {
        BaseActivityMembersInjector.setApiService(instance, apiServiceProvider.get());
        BaseActivityMembersInjector.setNavigator(instance, webNavigatorProvider.get());
        BaseActivityMembersInjector.setFcmSessionManager(instance, fcmTokenProvider.get());
        BaseActivityMembersInjector.setNotificationHandler(instance, notificationProvider.get());
        BaseActivityMembersInjector.setAppSession(instance, sessionManagerProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectAuthManager(instance, authProvider.get());
    }

    /**
     * Takes Object and casts, so a value that is not a HomePresenterContract throws
     * ClassCastException here at run time.
     */
    public static void injectPresenter(HomeActivity instance, Object presenter) {
        instance.presenter = (HomeContract.HomePresenterContract) presenter;
    }

    public static void injectAuthManager(HomeActivity instance, UrlFactory urlFactory) {
        instance.urlFactory = urlFactory;
    }
}
