/*
 * Holds the configuration of a map form element: a label, two level numbers, callback and root id
 * strings, a starting latitude, longitude and zoom, and three string lists, all filled by Gson
 * from the named JSON keys. writeToParcel appends these after the FormElement data and the Parcel
 * constructor reads them back field by field. Both the order and the read type (int, string, float
 * or string list) must match on each side, otherwise every value after the first mismatch is read
 * from the wrong bytes.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

import java.util.List;

public class MapField extends FormElement {
    @SerializedName("label")
    private String label;

    @SerializedName("maxLevel")
    private int maxLevel;

    /**
     * hideAboveLevel, placeholders and hints have no accessors here; they are only filled by Gson
     * or the Parcel constructor and written out again by writeToParcel.
     */
    @SerializedName("hideAboveLevel")
    private int hideAboveLevel;

    @SerializedName("callback")
    private String callback;

    @SerializedName("rootId")
    private String rootId;

    @SerializedName("lat")
    private float lat;

    @SerializedName("lng")
    private float lng;

    @SerializedName("zoom")
    private float zoom;

    @SerializedName("labels")
    private List<String> labels;

    @SerializedName("placeholders")
    private List<String> placeholders;

    @SerializedName("hints")
    private List<String> hints;

    public MapField() {
    }

    public String getLabel() {
        return label;
    }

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

    /**
     * The primitive float is boxed into a Float on return, so this never returns null; with no
     * "lat" key in the JSON it returns 0.0.
     */
    public Float getLat() {
        return lat;
    }

    /**
     * The Float argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException; the same holds for setLng and setZoom.
     */
    public void setLat(Float lat) {
        this.lat = lat;
    }

    public Float getLng() {
        return lng;
    }

    public void setLng(Float lng) {
        this.lng = lng;
    }

    public Float getZoom() {
        return zoom;
    }

    public void setZoom(Float zoom) {
        this.zoom = zoom;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public static final Creator<MapField> CREATOR = new Creator<MapField>() {
        @Override
        public MapField createFromParcel(Parcel source) {
            return new MapField(source);
        }

        @Override
        public MapField[] newArray(int size) {
            return new MapField[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(label);
        dest.writeInt(maxLevel);
        dest.writeInt(hideAboveLevel);
        dest.writeString(callback);
        dest.writeString(rootId);
        dest.writeFloat(lat);
        dest.writeFloat(lng);
        dest.writeFloat(zoom);
        // writeStringList records a null list distinctly and createStringArrayList returns null
        // for it, so a null list comes back null rather than empty.
        dest.writeStringList(labels);
        dest.writeStringList(placeholders);
        dest.writeStringList(hints);
    }

    /**
     * The reads mirror writeToParcel exactly: string, two ints, two strings, three floats, then
     * three string lists.
     */
    protected MapField(Parcel in) {
        super(in);
        this.label = in.readString();
        this.maxLevel = in.readInt();
        this.hideAboveLevel = in.readInt();
        this.callback = in.readString();
        this.rootId = in.readString();
        this.lat = in.readFloat();
        this.lng = in.readFloat();
        this.zoom = in.readFloat();
        this.labels = in.createStringArrayList();
        this.placeholders = in.createStringArrayList();
        this.hints = in.createStringArrayList();
    }
}
