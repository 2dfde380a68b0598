package com.welvenor.android.adio.service.auth;

/**
 * Error body of the token endpoint. Only error_description is read.
 */
public class ErrorResponse {

    @com.google.gson.a.c_2(a = "error_description")
    private String errorDescription;

    public String getErrorDescription() {
        return errorDescription;
    }
}
