// Stand-in for the Google Maps SDK (not served); see MapView.
package com.google.android.gms.maps;

public class UiSettings {
    boolean allGesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
