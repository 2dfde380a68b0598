/*
 * A JSON:API resource of type "category-hierarchy-item" that Jackson fills from the attribute
 * names in each @JsonProperty, with the resource-level meta object read into CategoryMeta. The id
 * comes from the Resource base class. CategoryMapper reads it and flattens this item, its meta
 * image and the nested ExternalApplication into a Category. Meta and its external application may
 * be absent, so CategoryMapper checks both for null before reading them.
 */
package com.welvenor.android.adio.browse.categories;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Meta;
import com.github.jasminb.jsonapi.annotations.Type;
import com.welvenor.android.adio.common.Resource;

@Type("category-hierarchy-item")
public class CategoryHierarchyItem extends Resource {

    @JsonProperty("title")
    private String title;
    @JsonProperty("subtitle")
    private String subtitle;
    @JsonProperty("externalUrl")
    private String externalUrl;
    @JsonProperty("parentCategoryId")
    private String parentCategoryId;
    @JsonProperty("style")
    private CategoryStyle style;
    /**
     * The annotation fixes the JSON key to "isListable" whatever the accessor names (isListable,
     * setListable) would otherwise suggest.
     */
    @JsonProperty("isListable")
    private boolean isListable;
    @JsonProperty("isLeaf")
    private boolean isLeaf;
    /**
     * Filled from this resource's JSON:API meta block, not from its attributes.
     */
    @Meta
    private CategoryMeta meta;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public CategoryStyle getStyle() {
        return style;
    }

    public void setStyle(CategoryStyle style) {
        this.style = style;
    }

    public boolean isListable() {
        return isListable;
    }

    public void setListable(boolean listable) {
        isListable = listable;
    }

    public boolean isLeaf() {
        return isLeaf;
    }

    public void setLeaf(boolean leaf) {
        isLeaf = leaf;
    }

    public CategoryMeta getMeta() {
        return meta;
    }

    public void setMeta(CategoryMeta meta) {
        this.meta = meta;
    }

    /**
     * Meta data for one category: an image URL and, optionally, an external application that the
     * root category screen launches or offers through store and web links.
     */
    public static class CategoryMeta {
        @JsonProperty("image")
        String image;
        @JsonProperty("externalApplication")
        private ExternalApplication externalApplication;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public ExternalApplication getExternalApplication() {
            return externalApplication;
        }


        public static class ExternalApplication {
            @JsonProperty("name")
            private String name;
            @JsonProperty("googlePlayURL")
            private String googlePlayUrl;
            /**
             * Read from "uriSchemeAndroid"; the root category screen parses it as a URI and opens
             * it with ACTION_VIEW.
             */
            @JsonProperty("uriSchemeAndroid")
            private String uriScheme;
            @JsonProperty("alertTitle")
            private String alertTitle;
            @JsonProperty("alertMessage")
            private String alertMessage;
            @JsonProperty("storeButtonTitle")
            private String storeButtonTitle;
            @JsonProperty("webButtonTitle")
            private String webButtonTitle;

            public String getName() {
                return name;
            }

            public String getGooglePlayUrl() {
                return googlePlayUrl;
            }

            public String getUriScheme() {
                return uriScheme;
            }

            public String getAlertTitle() {
                return alertTitle;
            }

            public String getAlertMessage() {
                return alertMessage;
            }

            public String getStoreButtonTitle() {
                return storeButtonTitle;
            }

            public String getWebButtonTitle() {
                return webButtonTitle;
            }
        }
    }
}
