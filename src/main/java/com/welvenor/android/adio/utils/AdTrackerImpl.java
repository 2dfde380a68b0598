package com.welvenor.android.adio.utils;

import com.welvenor.android.adio.user.User;

public class AdTrackerImpl implements UiCallback {
    @Override
    public void onResult(User user) {
        com.c.a.a_2.b(user.getUserId());
        com.c.a.a_2.c(user.getUsername());
    }

    @Override
    public void onFinished() {
        // Overwrites both values set in onResult with empty strings.
        com.c.a.a_2.b("");
        com.c.a.a_2.c("");
    }

    @Override
    public void onError(String error) {
        com.c.a.a_2.a("KEY_CATEGORY_ID", error);
    }

    @Override
    public void onMessage(String message) {
        com.c.a.a_2.a("KEY_AD_ID", message);
    }
}
