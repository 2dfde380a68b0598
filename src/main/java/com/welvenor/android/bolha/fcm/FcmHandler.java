package com.welvenor.android.bolha.fcm;

import com.f2prateek.rx.preferences2.Preference;
import com.google.firebase.iid.FirebaseInstanceId;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.data.api.services.ApiService;

import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import timber.log.Timber;

/**
 * Registers this device's push token with the server for the logged-in user and hands incoming
 * push messages to the screens, or to the notification handler when no screen is open.
 */
public class FcmHandler {

    private final Preference<String> registrationId;
    private final Preference<Boolean> registeredOnServer;
    private final SessionManager session;
    private final ApiService apiService;
    private final NotificationHandler notificationHandler;
    private final AppConfig appConfig;
    private final PublishSubject<FcmMessage> messages = PublishSubject.create();

    public FcmHandler(Preference<String> registrationId, Preference<Boolean> registeredOnServer,
                      SessionManager session, ApiService apiService,
                      NotificationHandler notificationHandler, AppConfig appConfig) {
        this.registrationId = registrationId;
        this.registeredOnServer = registeredOnServer;
        this.session = session;
        this.apiService = apiService;
        this.notificationHandler = notificationHandler;
        this.appConfig = appConfig;
    }

    public void initialize() {
        if (session.isLoggedIn()) {
            register();
        }
    }

    /**
     * Sends the push token once per token; a token the server already has is not sent again.
     */
    public void register() {
        final String token = FirebaseInstanceId.getInstance().getToken();
        if (token == null || (token.equals(registrationId.get()) && registeredOnServer.get())) {
            return;
        }
        registrationId.set(token);
        registeredOnServer.set(false);
        apiService.performFcmSynchronizationObservable(token, appConfig.getAppPrefs().getDeviceId())
            .subscribeOn(Schedulers.io())
            .subscribe(response -> registeredOnServer.set(true),
                error -> Timber.e(error, "Push token registration failed."));
    }

    public void onTokenRefresh() {
        registeredOnServer.set(false);
        if (session.isLoggedIn()) {
            register();
        }
    }

    public void onMessageReceived(Map<String, String> data) {
        FcmMessage message = FcmMessage.from(data);
        if (messages.hasObservers()) {
            messages.onNext(message);
        } else {
            notificationHandler.handle(message);
        }
    }

    public Observable<FcmMessage> observeMessages() {
        return messages;
    }
}
