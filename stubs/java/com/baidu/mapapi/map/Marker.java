// Stand-in for the Baidu map SDK's Marker: an icon overlay at a position, tappable through the MapView.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    private BitmapDescriptor icon;
    private float anchorX;
    private float anchorY;

    Marker(LatLng position, BitmapDescriptor icon, float anchorX, float anchorY) {
        this.position = position;
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    /** Whether the screen point (x, y) falls on the icon drawn with its anchor at screen point at. */
    boolean contains(Point at, float x, float y) {
        Bitmap bitmap = icon == null ? null : icon.getBitmap();
        if (bitmap == null) {
            return false;
        }
        float left = at.x - anchorX * bitmap.getWidth();
        float top = at.y - anchorY * bitmap.getHeight();
        return x >= left && x < left + bitmap.getWidth() && y >= top && y < top + bitmap.getHeight();
    }
}
