/*
 * Holds one product row ready for display, with prices already turned into text and features
 * reduced to a list of strings. ProductMapper fills it from a Product.
 */
package com.welvenor.android.adio.adprocessing.products;

import java.util.List;

public class ProductItem {
    private String productId;
    private String title;
    private String subtitle;
    /**
     * Feature descriptions in display order. When the product has a non-blank subtitle, the first
     * entry is that subtitle wrapped in bold tags.
     */
    private List<String> features;
    /**
     * Two-decimal text plus an optional suffix, for example "9.50 EUR".
     */
    private String price;
    /**
     * An empty string when the product's discount price is zero or below.
     */
    private String discountPrice;
    private String monthlyPrice;
    private boolean noted;
    private String noteTitle;
    /**
     * True only when the product is noted and its note title is not blank.
     */
    private boolean noteVisible;
    /**
     * Set from the monthly price: true when it is above zero and differs from the main price.
     */
    private boolean featured;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<String> getFeatures() {
        return features;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getMonthlyPrice() {
        return monthlyPrice;
    }

    public void setMonthlyPrice(String monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public boolean isNoted() {
        return noted;
    }

    public void setNoted(boolean noted) {
        this.noted = noted;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;
    }

    public boolean isNoteVisible() {
        return noteVisible;
    }

    public void setNoteVisible(boolean noteVisible) {
        this.noteVisible = noteVisible;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }
}
