package com.welvenor.android.adio.category;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;

import com.welvenor.android.adio.common.Resource;

/**
 * xiti is boxed, so it stays null when the JSON has no value for it, while the setter takes a
 * primitive int.
 */
@Type("category-map-item")
public class CategoryMapItem extends Resource {

    @JsonProperty("xiti")
    private Integer xiti;

    public Integer getXiti() {
        return xiti;
    }

    public void setXiti(final int xiti) {
        this.xiti = xiti;
    }
}
