// Stand-in for the Baidu map SDK's LatLng: a latitude/longitude pair in degrees.
package com.baidu.mapapi.model;

import java.util.Locale;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** "39.915000,116.404000"; the stand-in geocoder and searches name places this way. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
    }
}
