// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: builds the status changes the app animates to.
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status.target, status.zoom, 0f);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom, 0f);
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(null, Float.NaN, 1f);
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(null, Float.NaN, -1f);
    }
}
