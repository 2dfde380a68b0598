/*
 * Describes one product as it appears in JSON, for Gson to fill field by field. Each
 * SerializedName annotation fixes the JSON key, so renaming a Java field does not change the key
 * it reads. Features arrive as lists of integers rather than Category objects, and the variation
 * id arrives as a number rather than text.
 */
package com.welvenor.android.adio.adprocessing.products;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductJson {

    @SerializedName("productId")
    private String productId;

    /**
     * A boxed Long, so a missing or null variationId stays null instead of becoming zero.
     */
    @SerializedName("variationId")
    private Long variationId;

    /**
     * Boxed like variationId, so an absent order can be told apart from an order of 0.
     */
    @SerializedName("order")
    private Integer order;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    /**
     * A primitive float. When the key is absent, the field keeps its Java default of 0.0, so an
     * absent price and a price of zero look the same.
     */
    @SerializedName("price")
    private float price;

    @SerializedName("priceSuffix")
    private String priceSuffix;

    /**
     * The same holds here: a missing discountPrice reads as 0.0.
     */
    @SerializedName("discountPrice")
    private float discountPrice;

    @SerializedName("discountPriceSuffix")
    private String discountPriceSuffix;

    @SerializedName("monthlyPrice")
    private float monthlyPrice;

    @SerializedName("monthlyPriceSuffix")
    private String monthlyPriceSuffix;

    /**
     * An absent key leaves this flag, like the other booleans, false.
     */
    @SerializedName("featured")
    private boolean featured;

    @SerializedName("featuredText")
    private String featuredText;

    /**
     * noted and noteTitle are separate keys, so noted can be true while the title is missing or
     * empty.
     */
    @SerializedName("noted")
    private boolean noted;

    @SerializedName("noteTitle")
    private String noteTitle;

    @SerializedName("noteDescription")
    private String noteDescription;

    /**
     * A missing key leaves this list null rather than empty, so code that reads it must check
     * before iterating.
     */
    @SerializedName("features")
    private List<Integer> features;

    @SerializedName("topFeatures")
    private List<Integer> topFeatures;

    /**
     * Gson builds the object through this no-argument constructor, so every field starts at its
     * Java default before the JSON values are applied.
     */
    public ProductJson() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Long getVariationId() {
        return variationId;
    }

    public void setVariationId(Long variationId) {
        this.variationId = variationId;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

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

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public float getMonthlyPrice() {
        return monthlyPrice;
    }

    public void setMonthlyPrice(float monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getFeaturedText() {
        return featuredText;
    }

    public void setFeaturedText(String featuredText) {
        this.featuredText = featuredText;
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

    public void setNoteDescription(String noteDescription) {
        this.noteDescription = noteDescription;
    }

    public List<Integer> getFeatures() {
        return features;
    }

    public void setFeatures(List<Integer> features) {
        this.features = features;
    }

    public List<Integer> getTopFeatures() {
        return topFeatures;
    }

    public void setTopFeatures(List<Integer> topFeatures) {
        this.topFeatures = topFeatures;
    }

    public String getPriceSuffix() {
        return priceSuffix;
    }

    public void setPriceSuffix(String priceSuffix) {
        this.priceSuffix = priceSuffix;
    }

    public String getDiscountPriceSuffix() {
        return discountPriceSuffix;
    }

    public void setDiscountPriceSuffix(String discountPriceSuffix) {
        this.discountPriceSuffix = discountPriceSuffix;
    }

    public String getMonthlyPriceSuffix() {
        return monthlyPriceSuffix;
    }

    public void setMonthlyPriceSuffix(String monthlyPriceSuffix) {
        this.monthlyPriceSuffix = monthlyPriceSuffix;
    }
}
