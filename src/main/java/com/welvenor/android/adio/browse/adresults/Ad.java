/*
 * Splits an ad's state into two kinds. The constructor fixes everything that comes from the
 * response, while saved, note and seen stay mutable so they can be set after the object exists.
 * Badge.from turns a response string into the closed set of badges.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.utils.ClosestItemSelector;

import java.util.Date;
import java.util.List;

/**
 * One ad of a results page, mapped from AdResponse by AdResponseMapper. The saved, note and seen
 * state is filled in afterwards by SavedAdsStateApplier.
 */
public class Ad {

    /**
     * The badge shown on an ad; any value the app does not know is NONE.
     */
    public enum Badge {
        NONE,
        MEDAL;

        /**
         * Compares names case-insensitively, so "medal" and "Medal" both give MEDAL. Null or an
         * unknown string falls through to NONE, since equalsIgnoreCase returns false for null.
         */
        public static Badge from(String value) {
            for (Badge badge : values()) {
                if (badge.name().equalsIgnoreCase(value)) {
                    return badge;
                }
            }
            return NONE;
        }
    }

    private final String id;
    private final String title;
    /**
     * Date is mutable and is stored and returned here without a copy.
     */
    private final Date dateCreated;
    /**
     * Kept as the very list passed in, and getAbstracts hands out that same reference, so a change
     * through either side shows in the other.
     */
    private final List<String> abstracts;
    private final String place;
    private final String formattedPrice;
    private final String extendedPrice;
    private final String tagText;
    private final int tagBackgroundColor;
    private final int tagTextColor;
    private final Badge badge;
    private final String footnote;
    private final AdHighlightStyle style;
    private final boolean autoPresentAdDetails;
    /**
     * The selector is held as it is; this class never picks an image itself.
     */
    private final ClosestItemSelector<AdImageVariation> imageSelector;

    /**
     * Until they are set, saved and seen read false and note reads null, the Java defaults.
     */
    private boolean saved;
    private String note;
    private boolean seen;

    /**
     * Stores every argument as given, with no null or range checks; badge may be null if the
     * caller passes null.
     */
    public Ad(String id,
              String title,
              Date dateCreated,
              List<String> abstracts,
              String place,
              String formattedPrice,
              String extendedPrice,
              String tagText,
              int tagBackgroundColor,
              int tagTextColor,
              Badge badge,
              String footnote,
              AdHighlightStyle style,
              boolean autoPresentAdDetails,
              ClosestItemSelector<AdImageVariation> imageSelector) {
        this.id = id;
        this.title = title;
        this.dateCreated = dateCreated;
        this.abstracts = abstracts;
        this.place = place;
        this.formattedPrice = formattedPrice;
        this.extendedPrice = extendedPrice;
        this.tagText = tagText;
        this.tagBackgroundColor = tagBackgroundColor;
        this.tagTextColor = tagTextColor;
        this.badge = badge;
        this.footnote = footnote;
        this.style = style;
        this.autoPresentAdDetails = autoPresentAdDetails;
        this.imageSelector = imageSelector;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public List<String> getAbstracts() {
        return abstracts;
    }

    public String getPlace() {
        return place;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public String getExtendedPrice() {
        return extendedPrice;
    }

    public String getTagText() {
        return tagText;
    }

    public int getTagBackgroundColor() {
        return tagBackgroundColor;
    }

    public int getTagTextColor() {
        return tagTextColor;
    }

    public Badge getBadge() {
        return badge;
    }

    public String getFootnote() {
        return footnote;
    }

    public AdHighlightStyle getStyle() {
        return style;
    }

    public boolean isAutoPresentAdDetails() {
        return autoPresentAdDetails;
    }

    public ClosestItemSelector<AdImageVariation> getImageSelector() {
        return imageSelector;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public String getNote() {
        return note;
    }

    /**
     * Null is stored like any other value.
     */
    public void setNote(String note) {
        this.note = note;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }
}
