/*
 * Adds a fallbackType string to JsonResource, which Gson reads from and writes to the fallbackType
 * key of the element JSON.
 */
package com.welvenor.android.adio.forms.filter;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.service.JsonResource;

public class FallbackElement<T> extends JsonResource<T> {

    @SerializedName("fallbackType")
    private String fallbackType;

    public String getFallbackType() {
        return fallbackType;
    }

    public void setFallbackType(String fallbackType) {
        this.fallbackType = fallbackType;
    }
}
