/*
 * Implements UiCallback by forwarding events to Crashlytics: a result sets the crash user
 * identifier and name from the User, finishing resets both to empty strings, and error and message
 * texts are stored under fixed custom string keys.
 */
package com.welvenor.android.adio.utils;

import com.welvenor.android.adio.user.User;

public class AdTrackerImpl implements UiCallback {
    @Override
    public void onResult(User user) {
        com.crashlytics.android.Crashlytics.setUserIdentifier(user.getUserId());
        com.crashlytics.android.Crashlytics.setUserName(user.getUsername());
    }

    @Override
    public void onFinished() {
        com.crashlytics.android.Crashlytics.setUserIdentifier("");
        com.crashlytics.android.Crashlytics.setUserName("");
    }

    @Override
    public void onError(String error) {
        com.crashlytics.android.Crashlytics.setString("KEY_CATEGORY_ID", error);
    }

    @Override
    public void onMessage(String message) {
        com.crashlytics.android.Crashlytics.setString("KEY_AD_ID", message);
    }
}
