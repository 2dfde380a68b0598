/*
 * Gson fills the error list from the body's "errors" key. Callers read only the first entry's
 * detail, through getMessage.
 */
package com.welvenor.android.adio.service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Error body of the resource and device APIs: a list of error entries. The message is the first
 * entry's detail, or null when the body has no entries.
 */
public class ApiError {

    /**
     * This stays null when the JSON has no "errors" key, which getMessage handles.
     */
    @SerializedName("errors")
    private List<ErrorDetail> errors;

    public String getMessage() {
        return errors == null || errors.isEmpty() ? null : errors.get(0).getDetail();
    }

    @Override
    public String toString() {
        // Logs only the first detail, so any later entries do not appear.
        return "ApiError{message=" + getMessage() + "}";
    }
}
