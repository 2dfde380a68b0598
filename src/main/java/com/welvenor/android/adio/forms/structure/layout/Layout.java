/*
 * Root of the page layout, holding the pages that Jackson reads from the pages key.
 */
package com.welvenor.android.adio.forms.structure.layout;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Layout {

    @JsonProperty("pages")
    private List<Page> pages;

    public List<Page> getPages() {
        return pages;
    }

    public void setPages(List<Page> pages) {
        this.pages = pages;
    }
}
