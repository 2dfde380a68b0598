/*
 * Immutable copy of one image size's data, filled in the constructor and read through getters;
 * nothing here chooses among variations.
 */
package com.welvenor.android.adio.browse.adresults;

/**
 * One size of an ad image, as AdImageMapper copies it from the response.
 */
public class AdImageVariation {
    private final String id;
    private final String url;
    private final int width;
    private final int height;
    private final String name;
    private final String format;

    /**
     * Width and height are stored as given, so 0 or negative values pass through unchecked; every
     * string may be null.
     */
    public AdImageVariation(String id, String url, int width, int height, String name, String format) {
        this.id = id;
        this.url = url;
        this.width = width;
        this.height = height;
        this.name = name;
        this.format = format;
    }

    public String getId() {
        return id;
    }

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
