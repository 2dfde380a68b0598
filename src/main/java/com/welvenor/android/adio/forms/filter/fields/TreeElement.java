/*
 * Models a tree filter field with a label, three integer levels, a callback, a root id, and lists
 * of labels, placeholders, hints and formatted filter values, all bound by Gson. It is the only
 * filter element shown that parcels int fields, writing them between the label and the callback.
 * The Parcel constructor reads every field back in that same order after the base constraints.
 */
package com.welvenor.android.adio.forms.filter.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

import java.util.List;

public class TreeElement extends FormElement {

    @SerializedName("label")
    private String label;

    /**
     * Being a primitive int, this is 0 when the JSON has no maxLevel key, and the same holds for
     * the two hide levels.
     */
    @SerializedName("maxLevel")
    private int maxLevel;

    @SerializedName("hideAboveLevel")
    private int hideAboveLevel;

    @SerializedName("hideBelowLevel")
    private int hideBelowLevel;

    @SerializedName("callback")
    private String callback;

    @SerializedName("rootId")
    private String rootId;

    /**
     * These three lists are separate from the single label above, and each is parcelled as a
     * string list that can come back null.
     */
    @SerializedName("labels")
    private List<String> labels;

    @SerializedName("placeholders")
    private List<String> placeholders;

    @SerializedName("hints")
    private List<String> hints;

    @SerializedName("formattedFilterValues")
    private List<String> formattedFilterValues;

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<String> getFormattedFilterValues() {
        return formattedFilterValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        // The three ints are written as maxLevel, hideAboveLevel, hideBelowLevel. Reading them in
        // another order would silently swap the levels, because all three are of the same type.
        dest.writeInt(this.maxLevel);
        dest.writeInt(this.hideAboveLevel);
        dest.writeInt(this.hideBelowLevel);
        dest.writeString(this.callback);
        dest.writeString(this.rootId);
        dest.writeStringList(this.labels);
        dest.writeStringList(this.placeholders);
        dest.writeStringList(this.hints);
        dest.writeStringList(this.formattedFilterValues);
    }

    public TreeElement() {
    }

    /**
     * Mirrors writeToParcel field by field: the constraints through super(in), the label, three
     * ints, two strings, then four string lists.
     */
    protected TreeElement(Parcel in) {
        super(in);
        this.label = in.readString();
        this.maxLevel = in.readInt();
        this.hideAboveLevel = in.readInt();
        this.hideBelowLevel = in.readInt();
        this.callback = in.readString();
        this.rootId = in.readString();
        this.labels = in.createStringArrayList();
        this.placeholders = in.createStringArrayList();
        this.hints = in.createStringArrayList();
        this.formattedFilterValues = in.createStringArrayList();
    }

    public static final Parcelable.Creator<TreeElement> CREATOR = new Parcelable.Creator<TreeElement>() {
        @Override
        public TreeElement createFromParcel(Parcel source) {
            return new TreeElement(source);
        }

        @Override
        public TreeElement[] newArray(int size) {
            return new TreeElement[size];
        }
    };
}
