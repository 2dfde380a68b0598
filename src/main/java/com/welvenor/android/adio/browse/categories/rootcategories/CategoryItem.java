/*
 * Carries one grid category across Android components. writeToParcel flattens it field by field,
 * and the Parcel constructor, reached through CREATOR, rebuilds it by reading in the same order.
 * Two ImagePresentable values and an ExternalAppLink travel as nested parcelables, the style as
 * its enum ordinal and the two flags as bytes. getViewType asks CategoryItemMapper for the cell
 * type from the style alone.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvenor.android.adio.browse.categories.CategoryStyle;
import com.welvenor.android.adio.common.image2.ImagePresentable;

/**
 * A root category as the grid shows it, built by CategoryItemMapper. Parcelable, so it can start
 * SubCategoriesActivity. browsable is the category's leaf flag: a leaf opens ad results;
 * highlighted is its listable flag: its subcategories offer to show all of its ads.
 */
public class CategoryItem implements Parcelable {

    /**
     * Android finds this public static field by its name CREATOR when it rebuilds items; renaming
     * it or making it non-static breaks unparcelling.
     */
    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            // Returns an array of nulls of the requested size, for Parcel to fill.
            return new CategoryItem[size];
        }
    };

    private final String id;
    private final String title;
    private final String subtitle;
    private final ImagePresentable image;
    private final ImagePresentable icon;
    private final CategoryStyle style;
    private final boolean browsable;
    private final boolean highlighted;
    private final String externalUrl;
    /**
     * All fields are final, so an item never changes after it is built or unparcelled.
     */
    private final ExternalAppLink externalApplication;

    public CategoryItem(String id,
                        String title,
                        String subtitle,
                        ImagePresentable image,
                        ImagePresentable icon,
                        CategoryStyle style,
                        boolean browsable,
                        boolean highlighted,
                        String externalUrl,
                        ExternalAppLink externalApplication) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.icon = icon;
        this.style = style;
        this.browsable = browsable;
        this.highlighted = highlighted;
        this.externalUrl = externalUrl;
        this.externalApplication = externalApplication;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected CategoryItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        subtitle = in.readString();
        // Uses the class loader of the declared class to find the concrete nested type; a null
        // written by writeParcelable comes back as null.
        image = in.readParcelable(ImagePresentable.class.getClassLoader());
        icon = in.readParcelable(ImagePresentable.class.getClassLoader());
        int styleOrdinal = in.readInt();
        // -1 marks a null style. Example: a style with ordinal 2 is written as 2 and read back as
        // values()[2], so reordering the enum's constants between a write and its read would
        // restore another style.
        style = styleOrdinal < 0 ? null : CategoryStyle.values()[styleOrdinal];
        // Any non-zero byte reads as true, which matches the 1 and 0 that writeToParcel writes.
        browsable = in.readByte() != 0;
        highlighted = in.readByte() != 0;
        externalUrl = in.readString();
        externalApplication = in.readParcelable(ExternalAppLink.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes follow exactly the order of the Parcel constructor's reads; a new field must be
        // added at the same point in both.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        // flags are passed on to the nested objects unchanged.
        dest.writeParcelable(image, flags);
        dest.writeParcelable(icon, flags);
        dest.writeInt(style == null ? -1 : style.ordinal());
        dest.writeByte(browsable ? (byte) 1 : (byte) 0);
        dest.writeByte(highlighted ? (byte) 1 : (byte) 0);
        dest.writeString(externalUrl);
        dest.writeParcelable(externalApplication, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns title, the same value as getTitle.
     */
    public String getName() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ImagePresentable getImage() {
        return image;
    }

    public boolean isBrowsable() {
        return browsable;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public ExternalAppLink getExternalApplication() {
        return externalApplication;
    }

    /**
     * 1 for the half-width square cell, 0 for the full-width one.
     */
    public int getViewType() {
        // The result depends on style alone.
        return CategoryItemMapper.spanSize(style);
    }

    /**
     * The app that opens this category, with the texts and links of the dialog shown when it is
     * not installed.
     */
    public static class ExternalAppLink implements Parcelable {

        /**
         * Same pattern as the outer CREATOR, building an ExternalAppLink from a Parcel.
         */
        public static final Creator<ExternalAppLink> CREATOR = new Creator<ExternalAppLink>() {
            @Override
            public ExternalAppLink createFromParcel(Parcel in) {
                return new ExternalAppLink(in);
            }

            @Override
            public ExternalAppLink[] newArray(int size) {
                return new ExternalAppLink[size];
            }
        };

        private final String name;
        private final String googlePlayUrl;
        private final String uriScheme;
        private final String alertTitle;
        private final String alertMessage;
        private final String storeButtonTitle;
        private final String webButtonTitle;

        /**
         * Static nested, so it carries no reference to a CategoryItem; all seven strings are
         * stored as given.
         */
        public ExternalAppLink(String name,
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

        /**
         * Reads the seven strings in exactly the order writeToParcel writes them; each may be
         * null.
         */
        protected ExternalAppLink(Parcel in) {
            name = in.readString();
            googlePlayUrl = in.readString();
            uriScheme = in.readString();
            alertTitle = in.readString();
            alertMessage = in.readString();
            storeButtonTitle = in.readString();
            webButtonTitle = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(googlePlayUrl);
            dest.writeString(uriScheme);
            dest.writeString(alertTitle);
            dest.writeString(alertMessage);
            dest.writeString(storeButtonTitle);
            dest.writeString(webButtonTitle);
        }

        @Override
        public int describeContents() {
            return 0;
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

        public String getStoreButtonTitle() {
            return storeButtonTitle;
        }

        public String getWebButtonTitle() {
            return webButtonTitle;
        }
    }
}
