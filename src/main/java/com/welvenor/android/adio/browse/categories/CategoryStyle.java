/*
 * Category layout styles, read from the JSON strings "fullWidth", "halfWidth" and "text".
 */
package com.welvenor.android.adio.browse.categories;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum CategoryStyle {
    @JsonProperty("fullWidth")
    FULL_WIDTH,
    @JsonProperty("halfWidth")
    HALF_WIDTH,
    @JsonProperty("text")
    TEXT;
}
