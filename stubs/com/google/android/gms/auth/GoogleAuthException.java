package com.google.android.gms.auth;

/**
 * Stand-in for Google auth's exception (Play services are not served).
 */
public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
