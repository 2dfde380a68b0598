/*
 * Carries one selectable form value (text, labels, a selected flag and an optional leaf flag) that
 * Gson fills from JSON keys and that Android can pass between components as a Parcel. The two
 * Parcel methods work as a pair: writeToParcel writes the fields in a fixed order and the Parcel
 * constructor reads them back in that same order. Subclasses extend both sides by calling the
 * parent first.
 */
package com.welvenor.android.adio.forms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a form element that can be selected.
 */
public class FormElement implements Parcelable {

    @SerializedName("selected") private boolean selected;
    @SerializedName("text") private String text;
    @SerializedName("label") private String label;
    @SerializedName("shortLabel") private String shortLabel;
    /**
     * Boxed so that a JSON object without a leaf key leaves it null; isLeaf turns that null into
     * false.
     */
    @SerializedName("leaf") private Boolean leaf;

    /**
     * PhoneNumber's no-arg constructor calls this through super(), so removing it breaks that
     * subclass.
     */
    public FormElement() {
    }

    public FormElement(final String text, final boolean selected) {
        this(text, selected, null);
    }

    public FormElement(final String text, final boolean selected, final String label) {
        this.selected = selected;
        this.text = text;
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public String getShortLabel() {
        return shortLabel;
    }

    public void setShortLabel(final String shortLabel) {
        this.shortLabel = shortLabel;
    }

    public boolean isLeaf() {
        return leaf != null && leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is selected, label, shortLabel, leaf, text, and it must match the Parcel
        // constructor exactly because Parcel fields carry no names. writeValue stores a type tag
        // with the value, so a null leaf comes back as null.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.label);
        dest.writeString(this.shortLabel);
        dest.writeValue(this.leaf);
        dest.writeString(this.text);
    }

    protected FormElement(Parcel in) {
        this.selected = in.readByte() != 0;
        this.label = in.readString();
        this.shortLabel = in.readString();
        this.leaf = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.text = in.readString();
    }

    public static final Parcelable.Creator<FormElement> CREATOR = new Parcelable.Creator<FormElement>() {

        @Override
        public FormElement createFromParcel(Parcel in) {
            return new FormElement(in);
        }

        @Override
        public FormElement[] newArray(int size) {
            return new FormElement[size];
        }
    };
}
