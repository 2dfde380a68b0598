package com.welvenor.android.adio.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class UiUtils {

    /**
     * Get screen width in pixels
     *
     * @return screen width in pixels
     */
    public static int getScreenWidth() {
        // System resources give whole-display metrics, not those of a particular activity.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Convert dp dimension to pixels
     *
     * @param dp dp value
     * @return dp value in pixels
     */
    public static int dpToPixels(float dp) {
        // E.g. densityDpi 480 gives factor 3, so 10dp becomes 30px.
        return Math.round(
                dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * Hide/close keyboard if it is shown
     *
     * @param activity parent activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // No-op when nothing has focus or the service is unavailable.
        if (activity.getCurrentFocus() != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Screen size bucket of the configuration: "small", "normal", "large", "xlarge" or "undefined".
     */
    public static String getScreenSizeName(Context context) {
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (size) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "undefined";
        }
    }

    /**
     * Hide/close keyboard of the window that holds the given token
     *
     * @param context any context of the window
     * @param windowToken token of the window, e.g. from View.getWindowToken()
     */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Focus the view and show keyboard for it
     *
     * @param view view that takes the input
     */
    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
