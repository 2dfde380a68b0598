/*
 * Holds one rule that Gson reads from JSON: a target name, a list of raw element strings and a
 * flag for disabling on change. It has no setters, and the list is stored exactly as passed in.
 */
package com.welvenor.android.adio.forms;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ElementRule {

    @SerializedName("target") private String target;
    @SerializedName("rawElements") private List<String> rawElements;
    @SerializedName("disableOnChange") private boolean disableOnChange;

    public ElementRule(String target, List<String> rawElements, boolean disableOnChange) {
        this.target = target;
        this.rawElements = rawElements;
        this.disableOnChange = disableOnChange;
    }

    public String getTarget() {
        return target;
    }

    public List<String> getRawElements() {
        return rawElements;
    }

    public boolean isDisableOnChange() {
        return disableOnChange;
    }

}
