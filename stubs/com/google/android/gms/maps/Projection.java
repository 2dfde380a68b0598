// Stand-in for the Google Maps SDK (not served); see MapView.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Converts between screen pixels of the map view and coordinates, in the Web Mercator scale of
 * 256 pixels per world at zoom 0 (latitude treated linearly, which is close enough for a city).
 */
public class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(float x, float y) {
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, map.cameraPosition.zoom));
        int width = map.view.getWidth() - map.paddingLeft - map.paddingRight;
        int height = map.view.getHeight() - map.paddingTop - map.paddingBottom;
        double dx = x - map.paddingLeft - width / 2.0;
        double dy = y - map.paddingTop - height / 2.0;
        return new LatLng(map.cameraPosition.target.latitude - dy * degreesPerPixel,
                map.cameraPosition.target.longitude + dx * degreesPerPixel);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(
                fromScreenLocation(map.paddingLeft, map.paddingTop),
                fromScreenLocation(map.view.getWidth() - map.paddingRight,
                        map.view.getHeight() - map.paddingBottom));
    }
}
