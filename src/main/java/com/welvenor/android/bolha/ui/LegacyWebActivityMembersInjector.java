/*
 * Fills the dependency fields of a LegacyWebActivity for Dagger from eight providers supplied at
 * construction. Each injection calls every provider's get() once and hands the result to a static
 * setter. The first five values go through BaseActivityMembersInjector's setters, and the last
 * three through this class's own setters. Those own setters write the activity's fields directly.
 */
package com.welvenor.android.bolha.ui;

import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.logging.XitiTracker;
import com.welvenor.android.bolha.fcm.FcmHandler;
import com.welvenor.android.bolha.fcm.NotificationHandler;
import com.welvenor.android.bolha.session.AuthSessionManager;
import com.welvenor.android.bolha.ui.history.KeyTouchListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyWebActivityMembersInjector
    implements MembersInjector<LegacyWebActivity> {
    /**
     * Providers are kept rather than values, so nothing is resolved until injection, and every
     * injectFields call asks each provider again.
     */
    private Provider<ApiService> apiService;

    private Provider<KeyTouchListener> touchKeyHandler;

    private Provider<FcmHandler> fcmRegistrar;

    private Provider<NotificationHandler> fcmNotifier;

    private Provider<AuthSessionManager> configStore;

    private Provider<XitiTracker> sessionStore;

    private Provider<SessionManager> userSession;

    private Provider<com.welvenor.android.adio.service.auth.SessionManager> authService;

    /**
     * Only stores the eight providers and calls none of them, so building the injector triggers no
     * object creation.
     */
    public LegacyWebActivityMembersInjector(Provider<ApiService> apiService,
        Provider<KeyTouchListener> touchKeyHandler, Provider<FcmHandler> fcmRegistrar,
        Provider<NotificationHandler> fcmNotifier, Provider<AuthSessionManager> configStore,
        Provider<XitiTracker> sessionStore, Provider<SessionManager> userSession,
        Provider<com.welvenor.android.adio.service.auth.SessionManager> authService) {
        this.apiService = apiService;
        this.touchKeyHandler = touchKeyHandler;
        this.fcmRegistrar = fcmRegistrar;
        this.fcmNotifier = fcmNotifier;
        this.configStore = configStore;
        this.sessionStore = sessionStore;
        this.userSession = userSession;
        this.authService = authService;
    }

    @Override
    public void injectMembers(LegacyWebActivity instance) {
        // The whole injection happens in injectFields, so either entry point gives the same
        // result.
        injectFields(instance);
    }

    public void injectFields(LegacyWebActivity instance) {
        // Values tied to BaseActivityMembersInjector's setters are passed to those setters rather
        // than assigned here.
        BaseActivityMembersInjector.setApiService(instance, apiService.get());
        BaseActivityMembersInjector.setNavigator(


            instance,
            touchKeyHandler.get()
        );
        BaseActivityMembersInjector.setFcmSessionManager(


            instance,
            fcmRegistrar.get()
        );
        BaseActivityMembersInjector.setNotificationHandler(


            instance,
            fcmNotifier.get()
        );
        BaseActivityMembersInjector.setAppSession(instance, configStore.get());


        // The three remaining values are assigned through this class's static setters, which write
        // the LegacyWebActivity fields directly.
        LegacyWebActivityMembersInjector.setSessionStore(


            instance,
            sessionStore.get()
        );
        LegacyWebActivityMembersInjector.setUserSession(


            instance,
            userSession.get()
        );
        LegacyWebActivityMembersInjector.setAuthService(


            instance,
            authService.get()
        );
    }

    /**
     * Being static, the setters can set a field without an injector instance. This one stores the
     * XitiTracker in the activity's tracker field.
     */
    public static void setSessionStore(
        LegacyWebActivity instance,

        XitiTracker sessionStore) {
        instance.tracker = sessionStore;
    }

    public static void setUserSession(
        LegacyWebActivity instance,

        SessionManager userSession) {
        // The SessionManager provided as userSession lands in the field named sessionStore.
        instance.sessionStore = userSession;
    }

    public static void setAuthService(
        LegacyWebActivity instance,

        com.welvenor.android.adio.service.auth.SessionManager authService) {
        instance.authService = authService;
    }
}
