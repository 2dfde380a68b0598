// Stand-in for the Google Maps SDK (not served); see MapView.
package com.google.android.gms.maps;

public class GoogleMapOptions {
}
