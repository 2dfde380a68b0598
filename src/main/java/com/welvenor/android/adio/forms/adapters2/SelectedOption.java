package com.welvenor.android.adio.forms.adapters2;

import com.google.gson.annotations.SerializedName;

/**
 * Representation of an option that is selected or not
 *
 */
public class SelectedOption {
    /**
     * Serialized as {"selected": true} or {"selected": false}.
     */
    @SerializedName("selected")
    private boolean selected;

    public SelectedOption(final boolean selected) {
        this.selected = selected;
    }
}
