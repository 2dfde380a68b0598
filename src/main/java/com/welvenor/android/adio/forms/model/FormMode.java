/*
 * Form modes; each serialized name and each toString result is the constant name in lower case.
 */
package com.welvenor.android.adio.forms.model;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public enum FormMode {
    @SerializedName("submit") SUBMIT,
    @SerializedName("edit") EDIT,
    @SerializedName("renew") RENEW,
    @SerializedName("browse") BROWSE,
    @SerializedName("search") SEARCH;

    @Override
    public String toString() {
        // Locale.ROOT keeps EDIT as "edit" even under locales with other casing rules, such as
        // Turkish.
        return super.toString().toLowerCase(Locale.ROOT);
    }
}
