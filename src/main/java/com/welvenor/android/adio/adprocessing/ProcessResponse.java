/*
 * Error entry that extends ErrorDetail with a meta object holding per-form-element validation
 * messages.
 */
package com.welvenor.android.adio.adprocessing;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.service.ErrorDetail;

public class ProcessResponse extends ErrorDetail {
    @SerializedName("meta")
    private ValidationMessages meta;

    public ValidationMessages getMeta() {
        return meta;
    }
}
