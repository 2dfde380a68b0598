/*
 * Dagger members injector for SettingsActivity. injectMembers hands off to injectFields, which
 * reads each Provider once per injection. It sets the five base activity fields through
 * BaseActivityMembersInjector, then the EventBus, the tracker and the user session through this
 * class's static setters. The setter and provider names do not always match the target fields, so
 * the code is the guide to what ends up where.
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

import org.greenrobot.eventbus.EventBus;

public final class SettingsActivityMembersInjector
    implements MembersInjector<SettingsActivity> {
    private Provider<ApiService> apiService;

    private Provider<KeyTouchListener> touchKeyHandler;

    private Provider<FcmHandler> fcmRegistrar;

    private Provider<NotificationHandler> fcmNotifier;

    private Provider<AuthSessionManager> configStore;

    private Provider<EventBus> eventBus;

    private Provider<XitiTracker> appSettings;

    private Provider<SessionManager> userSession;

    @Override
    public void injectMembers(SettingsActivity instance) {
        injectFields(instance);
    }

    /**
     * Order: the base activity fields first, then the event bus, then the tracker, then the
     * session.
     */
    public void injectFields(SettingsActivity instance) {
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


        SettingsActivityMembersInjector.setEventBus(


            instance,
            eventBus.get()
        );
        SettingsActivityMembersInjector.setAppSettings(


            instance,
            appSettings.get()
        );
        SettingsActivityMembersInjector.setUserSession(


            instance,
            userSession.get()
        );
    }

    /**
     * Assigns the EventBus obtained from the provider; whether that is a shared instance is
     * decided by the Dagger bindings.
     */
    public static void setEventBus(
        SettingsActivity instance,

        EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    /**
     * Despite the name appSettings, the value is a XitiTracker, and it goes into the activity's
     * tracker field.
     */
    public static void setAppSettings(
        SettingsActivity instance,

        XitiTracker appSettings) {
        instance.tracker = appSettings;
    }

    /**
     * Stores the user-level SessionManager in the activity's session field.
     */
    public static void setUserSession(
        SettingsActivity instance,

        SessionManager userSession) {
        instance.session = userSession;
    }
}
