package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' connection result (Play services are not served).
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    public String getErrorMessage() {
        return errorCode == SERVICE_MISSING ? "Google Play services are not available" : null;
    }
}
