/*
 * Gson model of a form's data: a numeric category id, an info message, a list of read-only element
 * names, and a string-keyed map of raw JsonElement values. Keeping the elements as JsonElement
 * leaves their typed parsing to the code that reads them.
 */
package com.welvenor.android.adio.forms;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

public class FormData {
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("infoMessage")
    private String infoMessage;
    @SerializedName("readOnlyElements")
    private List<String> readOnlyElements;
    @SerializedName("formElements")
    private Map<String, JsonElement> formElements;

    /**
     * The list and map are stored by reference, so later changes made by the caller show through
     * the getters.
     */
    public FormData(int categoryId, String infoMessage, List<String> readOnlyElements, Map<String, JsonElement> formElements) {
        this.categoryId = categoryId;
        this.infoMessage = infoMessage;
        this.readOnlyElements = readOnlyElements;
        this.formElements = formElements;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getInfoMessage() {return infoMessage;}

    public Map<String, JsonElement> getFormElements() {
        return formElements;
    }
}
