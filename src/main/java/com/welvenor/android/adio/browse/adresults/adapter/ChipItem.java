/*
 * Holds chip data that is fixed at construction; getText returns the title field. equals and
 * hashCode are kept in step on the same two fields, so chips work as keys of hash sets and maps.
 */
package com.welvenor.android.adio.browse.adresults.adapter;

/**
 * One chip of the results bar: a filter item or the category. fieldId is the form field the chip
 * opens in the filter screen (null for the category chip), key identifies what removing it drops.
 * Two chips are the same chip when fieldId and key match; the text, colours and icon are its
 * contents.
 */
public class ChipItem {
    private final String fieldId;
    private final String key;
    private final String title;
    private final int textColor;
    private final int backgroundColor;
    private final int cancelIcon;

    public ChipItem(String fieldId, String key, String title, int textColor, int backgroundColor,
                    int cancelIcon) {
        this.fieldId = fieldId;
        this.key = key;
        this.title = title;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.cancelIcon = cancelIcon;
    }

    public String getFieldId() {
        return fieldId;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return title;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getCancelIcon() {
        return cancelIcon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChipItem)) return false;
        ChipItem other = (ChipItem) o;
        // Null-safe on both fields: two nulls match, but a null and a non-null do not. Example:
        // (null, "cat") equals (null, "cat") even when their titles differ.
        return (fieldId == null ? other.fieldId == null : fieldId.equals(other.fieldId))
                && (key == null ? other.key == null : key.equals(other.key));
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, with null counting as 0, so (null,
        // null) hashes to 0 and (null, "k") to "k".hashCode().
        return 31 * (fieldId == null ? 0 : fieldId.hashCode()) + (key == null ? 0 : key.hashCode());
    }
}
