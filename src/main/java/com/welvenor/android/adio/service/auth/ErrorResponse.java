/*
 * Gson model of an error body that keeps only its "error_description" text.
 */
package com.welvenor.android.adio.service.auth;

public class ErrorResponse {

    @com.google.gson.annotations.SerializedName("error_description")
    private String errorDescription;

    public String getErrorDescription() {
        return errorDescription;
    }
}
