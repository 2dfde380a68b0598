/*
 * Gson-mapped tab pairing a title with the Layout that holds its pages; only the layout has a
 * getter.
 */
package com.welvenor.android.adio.forms.model2;

import com.google.gson.annotations.SerializedName;

public class Tab {

    @SerializedName("title")
    private String title;
    @SerializedName("layout")
    private Layout layout;

    public Layout getLayout() {
        return layout;
    }

    public Tab(String title, Layout layout) {
        this.title = title;
        this.layout = layout;
    }
}
