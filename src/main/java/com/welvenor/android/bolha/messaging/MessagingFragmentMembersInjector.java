package com.welvenor.android.bolha.messaging;

import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.logging.XitiTracker;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets MessagingFragment's fields; AppComponent2 calls these.
 */
public final class MessagingFragmentMembersInjector {

    public static void injectAnalytics(MessagingFragment instance, XitiTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectMessageCounter(MessagingFragment instance, SessionManager messageCounter) {
        instance.messageCounter = messageCounter;
    }

    public static void injectApiService(MessagingFragment instance, ApiService apiService) {
        instance.apiService = apiService;
    }

    public static void injectEventBus(MessagingFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
