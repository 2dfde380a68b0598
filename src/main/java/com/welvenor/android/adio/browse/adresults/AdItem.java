/*
 * Stores the ready-to-show strings, colours and flags of one result card. setStatus writes the
 * backgroundColor field that getBackgroundColor returns, so that method's name does not match the
 * field it shares. The class and its constructor are package-private, so only code in this package
 * can build or change one.
 */
package com.welvenor.android.adio.browse.adresults;

/**
 * One ad as the results list shows it, built by AdViewModelMapper. Only the saved flag and the
 * status overlay change after it is built.
 */
class AdItem {
    private final String id;
    private final String placementDate;
    private final String title;
    private final String primaryLevelInfo;
    private final String secondaryLevelInfo;
    private final String primaryBottomText;
    private final String secondaryBottomText;
    private final String tag;
    private final int tagBackgroundColor;
    private final int tagTextColor;
    /**
     * Not final, unlike its neighbours; setSaved writes it after construction.
     */
    private boolean saved;
    private final String trackingData;
    private final boolean medal;
    private final String imageUrl;
    /**
     * Fixed for the card's life, while backgroundColor below is the value setStatus replaces; the
     * two are separate ints.
     */
    private final int cardBackgroundColor;
    private int backgroundColor;

    /**
     * Takes all sixteen values in field order and stores them unchecked; saved and backgroundColor
     * here are only starting values.
     */
    AdItem(String id,
           String placementDate,
           String title,
           String primaryLevelInfo,
           String secondaryLevelInfo,
           String primaryBottomText,
           String secondaryBottomText,
           String tag,
           int tagBackgroundColor,
           int tagTextColor,
           boolean saved,
           String trackingData,
           boolean medal,
           String imageUrl,
           int cardBackgroundColor,
           int backgroundColor) {
        this.id = id;
        this.placementDate = placementDate;
        this.title = title;
        this.primaryLevelInfo = primaryLevelInfo;
        this.secondaryLevelInfo = secondaryLevelInfo;
        this.primaryBottomText = primaryBottomText;
        this.secondaryBottomText = secondaryBottomText;
        this.tag = tag;
        this.tagBackgroundColor = tagBackgroundColor;
        this.tagTextColor = tagTextColor;
        this.saved = saved;
        this.trackingData = trackingData;
        this.medal = medal;
        this.imageUrl = imageUrl;
        this.cardBackgroundColor = cardBackgroundColor;
        this.backgroundColor = backgroundColor;
    }

    String getId() {
        return id;
    }

    String getPlacementDate() {
        return placementDate;
    }

    String getTitle() {
        return title;
    }

    String getPrimaryLevelInfo() {
        return primaryLevelInfo;
    }

    String getSecondaryLevelInfo() {
        return secondaryLevelInfo;
    }

    String getPrimaryBottomText() {
        return primaryBottomText;
    }

    String getSecondaryBottomText() {
        return secondaryBottomText;
    }

    String getTag() {
        return tag;
    }

    int getTagBackgroundColor() {
        return tagBackgroundColor;
    }

    int getTagTextColor() {
        return tagTextColor;
    }

    boolean isSaved() {
        return saved;
    }

    void setSaved(boolean saved) {
        this.saved = saved;
    }

    /**
     * The saved ad's note, handed back with every save toggle.
     */
    String getTrackingData() {
        return trackingData;
    }

    /**
     * Reads the medal flag, a plain boolean here rather than the Ad.Badge enum.
     */
    boolean hasMedal() {
        return medal;
    }

    String getImageUrl() {
        return imageUrl;
    }

    int getCardBackgroundColor() {
        return cardBackgroundColor;
    }

    /**
     * The seen or not seen overlay colour.
     */
    int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Replaces the value getBackgroundColor returns; statusColor is stored as it is, with no check
     * on the int.
     */
    void setStatus(int statusColor) {
        this.backgroundColor = statusColor;
    }
}
