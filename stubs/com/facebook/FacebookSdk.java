package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK entry point (the SDK is not served): it only keeps the context.
 */
public final class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
