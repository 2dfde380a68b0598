package com.welvenor.android.bolha.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welvenor.android.bolha.App;

/**
 * Receives push messages and passes their data to the FcmHandler.
 */
public class FcmListenerService extends FirebaseMessagingService {

    FcmHandler fcmHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        fcmHandler.onMessageReceived(message.getData());
    }
}
