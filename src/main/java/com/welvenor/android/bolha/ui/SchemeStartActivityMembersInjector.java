/*
 * Dagger members injector for SchemeStartActivity. injectMembers hands off to injectFields, which
 * sets the five base activity fields through BaseActivityMembersInjector. It then sets the user
 * SessionManager through this class's static setter, reading every Provider once per injection.
 */
package com.welvenor.android.bolha.ui;

import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.fcm.FcmHandler;
import com.welvenor.android.bolha.fcm.NotificationHandler;
import com.welvenor.android.bolha.session.AuthSessionManager;
import com.welvenor.android.bolha.ui.history.KeyTouchListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchemeStartActivityMembersInjector
    implements MembersInjector<SchemeStartActivity> {
    private Provider<ApiService> apiService;

    private Provider<KeyTouchListener> touchKeyHandler;

    private Provider<FcmHandler> fcmRegistrar;

    private Provider<NotificationHandler> fcmNotifier;

    private Provider<AuthSessionManager> configStore;

    private Provider<SessionManager> userSession;

    @Override
    public void injectMembers(SchemeStartActivity instance) {
        injectFields(instance);
    }

    /**
     * The base activity fields are assigned first, and the activity's own session field is
     * assigned last.
     */
    public void injectFields(SchemeStartActivity instance) {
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


        SchemeStartActivityMembersInjector.setUserSession(


            instance,
            userSession.get()
        );
    }

    /**
     * Stores the SessionManager in the activity's session field. Because the method is public and
     * static, it can be called without an injector instance.
     */
    public static void setUserSession(
        SchemeStartActivity instance,

        SessionManager userSession) {
        instance.session = userSession;
    }
}
