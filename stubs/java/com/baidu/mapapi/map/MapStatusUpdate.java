// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of centre and/or zoom, applied to the current status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus apply(MapStatus current) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = (Float.isNaN(zoom) ? current.zoom : zoom) + zoomBy;
        // Baidu's zoom levels run from 3 to 21.
        return new MapStatus(newTarget, Math.max(3f, Math.min(21f, newZoom)));
    }
}
