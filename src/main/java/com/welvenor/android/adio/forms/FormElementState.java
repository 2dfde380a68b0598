/*
 * Holds the state reported for one form element: whether it is shown, hidden or in error, an
 * optional error message, and a raw JSON value of any shape.
 */
package com.welvenor.android.adio.forms;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;

public class FormElementState {

    @SerializedName("elementStatus") private ElementStatus elementStatus;
    @SerializedName("errorMessage") private String errorMessage;
    @SerializedName("value") private JsonElement value;

    public ElementStatus getElementStatus() {
        return elementStatus;
    }

    public void setElementStatus(ElementStatus elementStatus) {
        this.elementStatus = elementStatus;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public JsonElement getValue() {
        return value;
    }

    public void setValue(JsonElement value) {
        this.value = value;
    }

    public enum ElementStatus {
        /**
         * Gson reads and writes these lowercase strings, so JSON "hidden" becomes HIDDEN and
         * HIDDEN is written as "hidden".
         */
        @SerializedName("shown") SHOWN, @SerializedName("hidden") HIDDEN, @SerializedName("error") ERROR
    }

}
