/*
 * Gson model of an error body whose errors array maps to ProcessResponse items.
 */
package com.welvenor.android.adio.adprocessing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProcessErrorResponse {

    @SerializedName("errors")
    List<ProcessResponse> errors;


    public List<ProcessResponse> getErrors() {
        return errors;
    }
}
