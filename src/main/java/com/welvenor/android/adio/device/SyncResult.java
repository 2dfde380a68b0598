/*
 * Mutable outcome of a device sync: a success flag that defaults to false, and an error message
 * that DeviceRegistrar sets only on failure paths.
 */
package com.welvenor.android.adio.device;

public class SyncResult {
    private boolean success = false;
    private String errorMessage;
    private int statusCode = -1;

    public void setSuccess(boolean isSuccess) {
        this.success = isSuccess;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
