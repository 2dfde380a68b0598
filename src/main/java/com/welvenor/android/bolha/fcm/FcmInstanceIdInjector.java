package com.welvenor.android.bolha.fcm;

public final class FcmInstanceIdInjector {

    public static void inject(FcmInstanceIdService instance, FcmHandler fcmHandler) {
        instance.fcmHandler = fcmHandler;
    }
}
