package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Stand-in for Crashlytics (Fabric is not served): keys and the user go into a local map, logs and
 * exceptions to Timber; no report leaves the device.
 */
public class Crashlytics extends Kit {

    private static final Map<String, String> keys = new HashMap<>();

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    public static void setUserIdentifier(String identifier) {
        keys.put("userId", identifier);
    }

    public static void setUserName(String name) {
        keys.put("userName", name);
    }

    public static void setString(String key, String value) {
        keys.put(key, value);
    }

    public static void log(String message) {
        Timber.d(message);
    }

    public static void logException(Throwable throwable) {
        Timber.e(throwable);
    }

    /**
     * Crashlytics itself has no such getter; this hands out the live static map.
     */
    public static Map<String, String> getKeys() {
        return keys;
    }
}
