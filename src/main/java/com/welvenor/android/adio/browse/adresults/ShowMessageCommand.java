/*
 * Immutable carrier of an Activity and a string, both fixed at construction and read back through
 * getters; it keeps a direct reference to the Activity.
 */
package com.welvenor.android.adio.browse.adresults;

import android.app.Activity;

/**
 * Posted on the RxBus when the ad results are served by the legacy API: the host app shows the ad
 * whose id is the message itself, from the given activity.
 */
public class ShowMessageCommand {
    private final Activity activity;
    private final String message;

    public ShowMessageCommand(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getMessage() {
        return message;
    }
}
