package com.welvenor.android.bolha.fcm;

import com.welvenor.android.bolha.App;

import dagger.internal.Factory;

/**
 * Dagger factory for the NotificationHandler; it has no inputs besides the app context.
 */
public final class FcmTokenFactory implements Factory<NotificationHandler> {

    @Override
    public NotificationHandler get() {
        return new NotificationHandler(App.getContext());
    }

    public static Factory<NotificationHandler> create() {
        return new FcmTokenFactory();
    }
}
