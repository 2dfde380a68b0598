/*
 * Callback for a user operation that reports a User result, completion, and error or message text.
 * NONE is an implementation that does nothing, for callers that need no notifications.
 */
package com.welvenor.android.adio.utils;

import com.welvenor.android.adio.user.User;

public interface UiCallback {

  UiCallback NONE = new UiCallback() {
    @Override
    public void onResult(User user) {
      // Do nothing
    }

    @Override
    public void onFinished() {
      // Do nothing
    }

    @Override
    public void onError(String error) {
      // Do nothing
    }

    @Override
    public void onMessage(String message) {
      // Do nothing
    }
  };

  void onResult(User user);

  void onFinished();

  void onError(String text);

  void onMessage(String text);
}
