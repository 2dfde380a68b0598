package com.welvenor.android.adio.user;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for messaging-specific information related to user, fetched together with user
 * information.
 */
@SuppressWarnings("WeakerAccess") public class UserMessaging {

  /**
   * User.create copies this Messaging object into the User unchanged.
   */
  @SerializedName("messaging")
  Messaging messaging;

  public UserMessaging(Messaging messaging) {
    this.messaging = messaging;
  }

  public Messaging getMessaging() {
    return messaging;
  }
}
