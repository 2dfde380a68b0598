package com.welvenor.android.bolha.login.api;

public final class AuthConstants {
    /** The type of the social token handed to the token request. */
    public static final String ACCESS_TOKEN = "access_token";

    private AuthConstants() {
    }
}
