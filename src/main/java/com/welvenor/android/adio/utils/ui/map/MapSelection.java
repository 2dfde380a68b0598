/*
 * Plain holder for a camera center, zoom level and optional marker position. The marker
 * coordinates are boxed so that null means no marker is placed.
 */
package com.welvenor.android.adio.utils.ui.map;

public class MapSelection {
    public double latitude;
    public double longitude;
    public float zoom;

    public Double markerLatitude;
    public Double markerLongitude;

    public MapSelection() {
    }

    public MapSelection(double latitude, double longitude, float zoom,
            Double markerLatitude, Double markerLongitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
        this.markerLatitude = markerLatitude;
        this.markerLongitude = markerLongitude;
    }
}
