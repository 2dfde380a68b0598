package com.welvenor.android.bolha.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.welvenor.android.bolha.App;

/**
 * Sends a refreshed push token to the server.
 */
public class FcmInstanceIdService extends FirebaseInstanceIdService {

    FcmHandler fcmHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        fcmHandler.onTokenRefresh();
    }
}
