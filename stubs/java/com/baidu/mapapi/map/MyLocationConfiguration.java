// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the my-location layer is shown.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public final LocationMode locationMode;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
    }

    public enum LocationMode {
        NORMAL
    }
}
