package com.welvenor.android.bolha.fcm;

public final class FcmListenerInjector {

    public static void inject(FcmListenerService instance, FcmHandler fcmHandler) {
        instance.fcmHandler = fcmHandler;
    }
}
