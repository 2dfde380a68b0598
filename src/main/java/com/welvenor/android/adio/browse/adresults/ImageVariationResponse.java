/*
 * Jackson fills these private fields through the JsonProperty names, with no setters; the class
 * adds the image-size attributes to what Resource carries.
 */
package com.welvenor.android.adio.browse.adresults;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;
import com.welvenor.android.adio.common.Resource;

/**
 * JSON:API resource of type "image-variation", one size of an AdImage.
 */
@Type(value = "image-variation")
public class ImageVariationResponse extends Resource {

    @JsonProperty("url")
    private String url;

    /**
     * A width or height missing from the JSON leaves the int at its Java default of 0.
     */
    @JsonProperty("width")
    private int width;

    @JsonProperty("height")
    private int height;

    @JsonProperty("name")
    private String name;

    @JsonProperty("format")
    private String format;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getFormat() {
        return format;
    }
}
