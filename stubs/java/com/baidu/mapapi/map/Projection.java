// Stand-in for the Baidu map SDK's Projection: a linear screen/coordinate mapping around the map centre (Web-Mercator scale at the zoom level).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2.0, status.zoom));
    }

    public LatLng fromScreenLocation(Point point) {
        double d = degreesPerPixel();
        // Latitude is mapped linearly at the equatorial scale, unlike the SDK's Mercator
        // projection, so north-south positions drift from the centre.
        return new LatLng(status.target.latitude - (point.y - height / 2.0) * d,
                status.target.longitude + (point.x - width / 2.0) * d);
    }

    public Point toScreenLocation(LatLng latLng) {
        double d = degreesPerPixel();
        return new Point((int) Math.round(width / 2.0 + (latLng.longitude - status.target.longitude) / d),
                (int) Math.round(height / 2.0 - (latLng.latitude - status.target.latitude) / d));
    }
}
