/*
 * JSON:API resource of type "ad-list-item" holding one ad from a results list. Jackson fills the
 * plain attributes from their JSON properties, @Meta fills the meta object, and the "image"
 * relationship fills the image. Nested types carry the structured parts: AdMeta a single flag,
 * AdTag a text with two RGBA colors, and AdPrice a primary and a secondary price string.
 * AdResponseMapper reads these getters to build an Ad, turning the colors into packed ints through
 * toArgb.
 */
package com.welvenor.android.adio.browse.adresults;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Meta;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.welvenor.android.adio.common.Resource;

import java.util.Date;
import java.util.List;

@Type(value = "ad-list-item")
public class AdResponse extends Resource {

    @JsonProperty("title")
    private String title;

    @JsonProperty("dateCreated")
    private Date dateCreated;

    /**
     * Read here only through its getter; toAd does not pass it on to the Ad.
     */
    @JsonProperty("expiresAt")
    private Date expiresAt;

    @JsonProperty("abstracts")
    private List<String> abstracts;

    @JsonProperty("place")
    private String place;

    /**
     * Display-ready price strings; when absent, the mapper leaves both price texts of the Ad null.
     */
    @JsonProperty("formattedPrice")
    private AdPrice formattedPrice;

    /**
     * Numeric price; being a primitive, it stays 0 when the key is absent.
     */
    @JsonProperty("price")
    private float price;

    @JsonProperty("tag")
    private AdTag tag;

    /**
     * Raw badge text, turned into an Ad.Badge by the mapper.
     */
    @JsonProperty("badge")
    private String badge;

    /**
     * The view model shows this in the price slot whenever the formatted price is blank.
     */
    @JsonProperty("footnote")
    private String footnote;

    /**
     * Raw style text; AdHighlightStyle.from treats only "highlighted" as highlighted.
     */
    @JsonProperty("style")
    private String style;

    /**
     * Filled from the resource's JSON:API meta object rather than its attributes; it may be null,
     * which the mapper treats as autoPresentAdDetails being false.
     */
    @Meta
    private AdMeta meta;

    /**
     * Resolved from the "image" relationship; a null image still gives an empty selector.
     */
    @Relationship(value = "image")
    private AdImage image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    public List<String> getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(List<String> abstracts) {
        this.abstracts = abstracts;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public AdPrice getFormattedPrice() {
        return formattedPrice;
    }

    public void setFormattedPrice(AdPrice formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public float getPrice() {
        return price;
    }

    public AdTag getTag() {
        return tag;
    }

    public void setTag(AdTag tag) {
        this.tag = tag;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getFootnote() {
        return footnote;
    }

    public void setFootnote(String footnote) {
        this.footnote = footnote;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public AdImage getImage() {
        return image;
    }

    public AdMeta getMeta() {
        return meta;
    }

    public void setMeta(AdMeta meta) {
        this.meta = meta;
    }

    /**
     * Per-ad meta object; its one flag defaults to false when the key is missing, as a primitive
     * boolean.
     */
    public static class AdMeta {
        @JsonProperty("autoPresentAdDetails")
        private boolean autoPresentAdDetails;

        public boolean isAutoPresentAdDetails() {
            return autoPresentAdDetails;
        }

        public void setAutoPresentAdDetails(boolean autoPresentAdDetails) {
            this.autoPresentAdDetails = autoPresentAdDetails;
        }
    }

    /**
     * Tag label with background and text colors; when a tag is present the mapper calls toArgb on
     * both colors, so neither may be null.
     */
    public static final class AdTag {
        @JsonProperty("text")
        String text;

        @JsonProperty("backgroundColor")
        AdTagColor backgroundColor;

        @JsonProperty("textColor")
        AdTagColor textColor;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public AdTagColor getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(AdTagColor backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public AdTagColor getTextColor() {
            return textColor;
        }

        public void setTextColor(AdTagColor textColor) {
            this.textColor = textColor;
        }

        /**
         * One color as separate integer channels under the JSON keys r, g, b and a.
         */
        public static final class AdTagColor {
            @JsonProperty("r")
            int red;

            @JsonProperty("g")
            int green;

            @JsonProperty("b")
            int blue;

            @JsonProperty("a")
            int alpha;

            public void setRed(int red) {
                this.red = red;
            }

            public void setGreen(int green) {
                this.green = green;
            }

            public void setBlue(int blue) {
                this.blue = blue;
            }

            public void setAlpha(int alpha) {
                this.alpha = alpha;
            }

            /**
             * Color.argb packs the channels into one int, e.g. a=255, r=255, g=0, b=0 gives
             * 0xFFFF0000, opaque red; each channel is expected in 0 to 255.
             */
            public int toArgb() {
                return Color.argb(alpha, red, green, blue);
            }
        }
    }

    /**
     * Price texts: primary becomes the Ad's formatted price and secondary its extended price.
     */
    public static final class AdPrice {
        @JsonProperty("primary")
        String primary;

        @JsonProperty("secondary")
        String secondary;

        public String getPrimary() {
            return primary;
        }

        public void setPrimary(String primary) {
            this.primary = primary;
        }

        public String getSecondary() {
            return secondary;
        }

        public void setSecondary(String secondary) {
            this.secondary = secondary;
        }
    }
}
