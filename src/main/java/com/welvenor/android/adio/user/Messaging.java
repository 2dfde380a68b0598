package com.welvenor.android.adio.user;

import com.google.gson.annotations.SerializedName;

/**
 * Represents messaging information of a user.
 * <p>
 * It is used as part of {@link User} and {@link UserMessaging}.
 */
@SuppressWarnings("WeakerAccess") public class Messaging {

    /**
     * {@code true} if user is registered on messaging, {@code false} otherwise.
     */
    @SerializedName("userHasMessaging")
    private boolean hasMessaging;

    /**
     * Gson fills hasMessaging from the JSON key userHasMessaging; this constructor sets the same
     * flag directly.
     */
    public Messaging(boolean userHasMessaging) {
        this.hasMessaging = userHasMessaging;
    }
}
