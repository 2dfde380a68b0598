/*
 * Holds a JSON:API resource of type formLayout. Jackson binds its page layout from the layout
 * attribute. The converter resolves the sort layout and search keywords layout links into further
 * FormLayout resources.
 */
package com.welvenor.android.adio.forms.structure.layout;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.welvenor.android.adio.common.Resource;

@Type("formLayout")
public class FormLayout extends Resource {

    @JsonProperty("layout")
    private Layout layout;

    /**
     * Stays null when the document links no sort layout. A linked layout is a full FormLayout and
     * may carry its own links.
     */
    @Relationship("sortLayout")
    private FormLayout sortLayout;

    @Relationship("searchKeywordsLayout")
    private FormLayout searchKeywordsLayout;

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public FormLayout getSortLayout() {
        return sortLayout;
    }

    public void setSortLayout(FormLayout sortLayout) {
        this.sortLayout = sortLayout;
    }

    public void setSearchKeywordsLayout(FormLayout searchKeywordsLayout) {
        this.searchKeywordsLayout = searchKeywordsLayout;
    }
}
