// Stand-in for the Baidu map SDK's MarkerOptions: position, icon, anchor, visibility and zIndex of a marker to add.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorX = 0.5f;
    private float anchorY = 1.0f;
    private boolean visible = true;
    private int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** The stand-in map has no 3D view; markers keep Baidu's default, perspective on. */
    public boolean isPerspective() {
        return true;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    /** The stand-in map is never tilted, so flat makes no difference. */
    public MarkerOptions flat(boolean flat) {
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Marker marker = new Marker(position, icon, anchorX, anchorY);
        marker.visible = visible;
        marker.zIndex = zIndex;
        return marker;
    }
}
