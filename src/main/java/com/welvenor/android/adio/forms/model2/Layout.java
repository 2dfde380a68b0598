/*
 * Gson-mapped root of a tab's layout, listing its pages under the "pages" key as given to the
 * constructor.
 */
package com.welvenor.android.adio.forms.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Layout {
    @SerializedName("pages")
    private List<Page> pages;

    public List<Page> getPages() {
        return pages;
    }

    public Layout(List<Page> pages) {
        this.pages = pages;
    }
}
