package com.welvenor.android.bolha.login.api;

/**
 * The social account a token comes from. It is sent as the grant type of the token request.
 */
public enum LoginProvider {
    FACEBOOK("facebook"),
    GOOGLE("google");

    private final String grantType;

    LoginProvider(String grantType) {
        this.grantType = grantType;
    }

    @Override
    public String toString() {
        return grantType;
    }
}
