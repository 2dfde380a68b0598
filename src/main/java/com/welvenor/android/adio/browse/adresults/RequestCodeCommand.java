/*
 * Immutable carrier pairing an Activity with an int code, both set once in the constructor. It
 * holds a direct reference to the Activity for as long as the command itself is reachable.
 */
package com.welvenor.android.adio.browse.adresults;

import android.app.Activity;

/**
 * Posted on the RxBus when a screen needs the host app to log the user in: the host starts its
 * login screen for a result from the given activity with the given request code, and the
 * activity's onActivityResult gets the outcome.
 */
public class RequestCodeCommand {
    private final Activity activity;
    private final int requestCode;

    public RequestCodeCommand(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
