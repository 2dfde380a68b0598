/*
 * Gson model of a token-endpoint reply, also used as SessionManager's stored state. Whether it
 * counts as a client or a private token depends only on which of its access and refresh strings
 * are blank.
 */
package com.welvenor.android.adio.service.auth;

import com.welvenor.android.adio.utils.StringUtils;

public class Token {

    @com.google.gson.annotations.SerializedName("access_token")
    private String accessToken;

    /**
     * Kept as received; no code here compares it with the clock.
     */
    @com.google.gson.annotations.SerializedName("expires_in")
    private long expiresIn;

    @com.google.gson.annotations.SerializedName("token_type")
    private String tokenType;

    @com.google.gson.annotations.SerializedName("scope")
    private String scope;

    @com.google.gson.annotations.SerializedName("refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    // A client token carries an access token but no refresh token.
    public boolean isClientToken() {
        return !StringUtils.isBlank(accessToken) && StringUtils.isBlank(refreshToken);
    }

    /**
     * A token with a blank access string is neither private nor client, so SessionManager.hasToken
     * reports false for it.
     */
    public boolean isPrivateToken() {
        return !StringUtils.isBlank(accessToken) && !StringUtils.isBlank(refreshToken);
    }

    @Override
    public String toString() {
        // Serializes every field, both token strings included, into the same JSON shape that
        // SessionManager stores.
        return new com.google.gson.Gson().toJson(this);
    }
}
