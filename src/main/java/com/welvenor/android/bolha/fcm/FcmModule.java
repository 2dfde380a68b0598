package com.welvenor.android.bolha.fcm;

import com.f2prateek.rx.preferences2.Preference;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.data.api.services.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the FcmHandler from its providers, each read when the handler is made.
 */
public final class FcmModule {

    public static Factory<FcmHandler> provideFcmHandler(Provider<Preference<String>> registrationId,
                                                        Provider<Preference<Boolean>> registeredOnServer,
                                                        Provider<SessionManager> session,
                                                        Provider<ApiService> apiService,
                                                        Provider<NotificationHandler> notificationHandler,
                                                        Provider<AppConfig> appConfig) {
        return () -> new FcmHandler(registrationId.get(), registeredOnServer.get(), session.get(),
            apiService.get(), notificationHandler.get(), appConfig.get());
    }
}
