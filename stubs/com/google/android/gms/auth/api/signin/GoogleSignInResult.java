package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's result (Play services are not served).
 */
public class GoogleSignInResult {
    private final GoogleSignInAccount account;
    private final int statusCode;

    public GoogleSignInResult(GoogleSignInAccount account, int statusCode) {
        this.account = account;
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        // Only code 0 counts here, while Play services' Status also treats negative codes as
        // success.
        return statusCode == 0;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
