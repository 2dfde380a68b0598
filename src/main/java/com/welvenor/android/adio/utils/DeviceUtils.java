/*
 * Static helpers that compare Build.VERSION.SDK_INT against well-known API levels, plus two device
 * queries.
 */
package com.welvenor.android.adio.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * Platform version checks and device facts.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The application label as shown in the launcher.
     */
    public static String getAppName(Context context) {
        // loadLabel returns a CharSequence that may be resolved from a string resource in the
        // current locale. toString turns it into a String.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * API 21 and up. isLollipopOrAbove, isLollipopOrLater and supportsSceneTransitions all
     * delegate here, so they always agree.
     */
    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isLollipopOrAbove() {
        return isLollipop();
    }

    public static boolean isLollipopOrLater() {
        return isLollipop();
    }

    public static boolean supportsSceneTransitions() {
        return isLollipop();
    }

    public static boolean supportsSystemUiVisibility() {
        // HONEYCOMB is API 11.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean supportsImmersiveMode() {
        // KITKAT is API 19.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Hands out the platform's unique view ids, which do not clash with aapt-generated ids.
     */
    public static int generateViewId() {
        return View.generateViewId();
    }
}
