/*
 * Result message for a processed ad, built either by Gson from the title, description, style and
 * actions fields or by the constructor. It implements Parcelable so that it can be passed between
 * Android components; the CREATOR rebuilds it through the protected Parcel constructor.
 */
package com.welvenor.android.adio.adprocessing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.service.AdAction;

import java.util.ArrayList;
import java.util.List;

public class ProcessFeedback implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("style")
    private ResultStyle style;
    @SerializedName("actions")
    private List<AdAction> actions;

    public ProcessFeedback(String title, String description, ResultStyle style, List<AdAction> actions) {
        this.title = title;
        this.description = description;
        this.style = style;
        this.actions = actions;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (title, description, style,
     * actions), so changing one side requires the same change to the other.
     */
    protected ProcessFeedback(Parcel in) {
        title = in.readString();
        description = in.readString();
        // The enum is written as a Serializable, so it must be cast back on read.
        style = (ResultStyle) in.readSerializable();
        // readList fills this new ArrayList with the items read, using AdAction's class loader.
        actions = new ArrayList<AdAction>();
        in.readList(actions, AdAction.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeSerializable(style);
        dest.writeList(actions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProcessFeedback> CREATOR = new Creator<ProcessFeedback>() {
        @Override
        public ProcessFeedback createFromParcel(Parcel in) {
            return new ProcessFeedback(in);
        }

        @Override
        public ProcessFeedback[] newArray(int size) {
            return new ProcessFeedback[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ResultStyle getStyle() {
        return style;
    }

    public List<AdAction> getActions() {
        return actions;
    }

    /**
     * Gson maps the JSON style strings partialSuccess and fullSuccess to these constants.
     */
    public enum ResultStyle {

        @SerializedName("partialSuccess")
        PARTIAL_SUCCESS,
        @SerializedName("fullSuccess")
        FULL_SUCCESS,
    }
}
