/*
 * Extends the Parcelable form value with map coordinates and a zoom level that Gson reads from the
 * "lat", "long" and "zoom" keys. Each is a boxed Float, so a missing key leaves its getter
 * returning null rather than 0.
 */
package com.welvenor.android.adio.forms;

import com.google.gson.annotations.SerializedName;

public class MapFormElement extends FormElement {

    @SerializedName("lat") private Float latitude;
    @SerializedName("long") private Float longitude;
    @SerializedName("zoom") private Float zoom;

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }


    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }


    public Float getZoom() {
        return zoom;
    }

    public void setZoom(Float zoom) {
        this.zoom = zoom;
    }
}
