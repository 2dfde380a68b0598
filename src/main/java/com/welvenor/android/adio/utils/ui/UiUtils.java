package com.welvenor.android.adio.utils.ui;

import android.app.Activity;
import android.content.res.Resources;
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
}
