/*
 * Holds one purchasable product and carries it between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel work as a pair and must keep the same field order, because
 * a Parcel returns values by position, not by name. Products sort by their order value. Equality
 * and hashing rest on productId alone. ProductMapper reads the getters to build display rows, and
 * the presenter hands a clicked Product to the process state.
 */
package com.welvenor.android.adio.adprocessing.products;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Product implements Parcelable, Comparable {

    /**
     * Lets Android rebuild a Product, or an array of them, when the parcel is read on the
     * receiving side.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    private String id;
    private String productId;
    private String variationId;
    private long timestamp;


    private String title;
    private String subtitle;
    private Integer order;
    private List<Category> features;
    private List<Category> topFeatures;
    private float price;
    private String priceSuffix;
    private float discountPrice;
    private String discountPriceSuffix;
    private boolean noted;
    private String noteTitle;
    private float monthlyPrice;
    private String monthlyPriceSuffix;

    /**
     * Reads the fields in exactly the sequence writeToParcel writes them, with the monthly price
     * before the discount price. Moving one read without its matching write shifts every later
     * value into the wrong field.
     */
    protected Product(Parcel in) {
        id = in.readString();
        productId = in.readString();
        variationId = in.readString();
        timestamp = in.readLong();
        title = in.readString();
        subtitle = in.readString();
        // readValue lets a null order survive the trip, matching writeValue on the writing side.
        order = (Integer) in.readValue(Integer.class.getClassLoader());

        // Each list is created empty and then filled in place, using the Category class loader so
        // its entries can be recreated.
        features = new ArrayList<>();
        in.readList(features, Category.class.getClassLoader());

        topFeatures = new ArrayList<>();
        in.readList(topFeatures, Category.class.getClassLoader());

        price = in.readFloat();
        priceSuffix = in.readString();

        monthlyPrice = in.readFloat();
        monthlyPriceSuffix = in.readString();

        discountPrice = in.readFloat();
        discountPriceSuffix = in.readString();

        // The boolean travels as one byte: 1 for true and 0 for false.
        noted = in.readByte() != 0;
        noteTitle = in.readString();
    }

    /**
     * Sets empty strings, empty lists and -1 for timestamp, order, price and discount price. id
     * stays null and the monthly price stays at 0.0f. With these values ProductMapper prints the
     * price as "-1.00" and leaves the discount blank, because -1 is not above zero. It also marks
     * the product as not featured, because the monthly price is zero.
     */
    public Product() {
        this.productId = "";
        this.variationId = "";
        this.timestamp = -1;
        this.title = "";
        this.subtitle = "";
        this.order = -1;
        this.features = new ArrayList<>();
        this.topFeatures = new ArrayList<>();
        this.price = -1;
        this.priceSuffix = "";
        this.discountPrice = -1;
        this.discountPriceSuffix = "";
        this.noted = false;
        this.noteTitle = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getVariationId() {
        return variationId;
    }

    public void setVariationId(String variationId) {
        this.variationId = variationId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public List<Category> getFeatures() {
        return features;
    }

    public void setFeatures(List<Category> features) {
        this.features = features;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getMonthlyPrice() {
        return monthlyPrice;
    }

    public void setMonthlyPrice(float monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public String getPriceSuffix() {
        return priceSuffix;
    }

    public void setPriceSuffix(String priceSuffix) {
        this.priceSuffix = priceSuffix;
    }

    public String getMonthlyPriceSuffix() {
        return monthlyPriceSuffix;
    }

    public void setMonthlyPriceSuffix(String monthlyPriceSuffix) {
        this.monthlyPriceSuffix = monthlyPriceSuffix;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDiscountPriceSuffix() {
        return discountPriceSuffix;
    }

    public void setDiscountPriceSuffix(String discountPriceSuffix) {
        this.discountPriceSuffix = discountPriceSuffix;
    }

    public List<Category> getTopFeatures() {
        return topFeatures;
    }

    public void setTopFeatures(List<Category> topFeatures) {
        this.topFeatures = topFeatures;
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

    /**
     * Sorts in ascending order of the order field. The argument must be a Product, or the cast
     * throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareByOrder((Product) o);
    }

    /**
     * Delegates to Integer.compareTo, so order 2 against order 5 gives a negative result. Both
     * orders must be non-null.
     */
    public int compareByOrder(Product product) {
        return this.order.compareTo(product.getOrder());
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.productId);
        dest.writeString(this.variationId);
        dest.writeLong(this.timestamp);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeValue(this.order);
        dest.writeList(this.features);
        dest.writeList(topFeatures);
        dest.writeFloat(this.price);
        dest.writeString(this.priceSuffix);
        dest.writeFloat(this.monthlyPrice);
        dest.writeString(monthlyPriceSuffix);
        dest.writeFloat(discountPrice);
        dest.writeString(discountPriceSuffix);
        dest.writeByte(this.noted ? (byte) 1 : (byte) 0);
        dest.writeString(this.noteTitle);
    }

    /**
     * Two products with the same productId are equal even when their variation, price or title
     * differ. A subclass instance never equals a plain Product, because the classes must match
     * exactly.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Product product = (Product) obj;
        return productId.equals(product.productId);
    }

    /**
     * Hashes the same field that equals compares, so equal products fall into the same hash
     * bucket. A null productId hashes to 0.
     */
    @Override
    public int hashCode() {
        return productId == null ? 0 : productId.hashCode();
    }

}
