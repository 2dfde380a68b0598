/*
 * Plain immutable model: every value is fixed in the constructor and read through a getter, with
 * no setters and no validation. A category can carry a style, the leaf and listable flags, an
 * external URL and an external app all at once. Nothing here picks which of them wins when several
 * are set.
 */
package com.welvenor.android.adio.browse.categories;

/**
 * One category of the browse hierarchy, mapped from CategoryHierarchyItem by CategoryMapper. image
 * and externalApplication are null when the item has no meta for them.
 */
public class Category {

    private final String id;
    /**
     * Stored as given; nothing here checks it against id or requires a value, so a null parent is
     * possible.
     */
    private final String parentId;
    private final String title;
    private final String subtitle;
    private final String image;
    private final CategoryStyle style;
    /**
     * leaf and listable are independent flags, and any combination of the two can be stored.
     */
    private final boolean leaf;
    private final boolean listable;
    /**
     * externalUrl and externalApplication are separate fields, so a category may have one, both or
     * neither.
     */
    private final String externalUrl;
    private final ExternalApp externalApplication;

    /**
     * Assigns all ten values as given, with no null checks and no copies.
     */
    public Category(String id,
                    String parentId,
                    String title,
                    String subtitle,
                    String image,
                    CategoryStyle style,
                    boolean leaf,
                    boolean listable,
                    String externalUrl,
                    ExternalApp externalApplication) {
        this.id = id;
        this.parentId = parentId;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.style = style;
        this.leaf = leaf;
        this.listable = listable;
        this.externalUrl = externalUrl;
        this.externalApplication = externalApplication;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public CategoryStyle getStyle() {
        return style;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public boolean isListable() {
        return listable;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public ExternalApp getExternalApplication() {
        return externalApplication;
    }

    /**
     * An app that opens the category instead of the browse screens.
     */
    public static class ExternalApp {
        private final String name;
        private final String googlePlayUrl;
        private final String uriScheme;
        private final String alertTitle;
        private final String alertMessage;
        private final String storeButtonTitle;
        private final String webButtonTitle;

        /**
         * Takes the seven strings in field order and stores them unchecked, so any of them may be
         * null.
         */
        public ExternalApp(String name,
                           String googlePlayUrl,
                           String uriScheme,
                           String alertTitle,
                           String alertMessage,
                           String storeButtonTitle,
                           String webButtonTitle) {
            this.name = name;
            this.googlePlayUrl = googlePlayUrl;
            this.uriScheme = uriScheme;
            this.alertTitle = alertTitle;
            this.alertMessage = alertMessage;
            this.storeButtonTitle = storeButtonTitle;
            this.webButtonTitle = webButtonTitle;
        }

        public String getName() {
            return name;
        }

        /**
         * googlePlayUrl and uriScheme are kept as plain strings; nothing here parses or checks
         * them.
         */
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
