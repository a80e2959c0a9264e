/*
 * Draws a walking route as map markers. A start icon and an end pin go on the route's start and
 * end points, with nine dots on the straight line between them. Every added overlay is kept so
 * removeFromMap and the click check can find them. zoomToSpan centres the map between the two ends
 * and zooms so they are about 240dp apart.
 */
package cn.zaldarix.app.views.overlay;

import android.content.res.Resources;
import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

import cn.zaldarix.zhidao.R;

/**
 * 步行路线覆盖物: 起点、终点标记, 中间用小圆点连成路线; 点击路线上的标记不做其它处理
 */
public class RouteOverlay implements BaiduMap.OnMarkerClickListener {
    /**
     * 10 segments give 9 dots between the ends.
     */
    private static final int DOTS = 10;

    private final BaiduMap baiduMap;
    private final List<Overlay> overlays = new ArrayList<>();
    /**
     * null means there is nothing to draw or zoom to.
     */
    private WalkingRouteLine routeLine;

    public RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setRouteLine(WalkingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void setData(WalkingRouteLine routeLine) {
        setRouteLine(routeLine);
    }

    /**
     * Clears earlier markers first, so repeated calls do not stack copies.
     */
    public void addToMap() {
        removeFromMap();
        if (routeLine == null) {
            return;
        }
        // Only the start and end points are used. The dots follow the straight line between them,
        // not the route's steps. For example, i=5 gives f=0.5, the midpoint.
        LatLng start = routeLine.getStarting().getLocation();
        LatLng end = routeLine.getTerminal().getLocation();
        BitmapDescriptor dot = BitmapDescriptorFactory.fromResource(R.drawable.point_select);
        for (int i = 1; i < DOTS; i++) {
            double f = (double) i / DOTS;
            addMarker(new LatLng(start.latitude + (end.latitude - start.latitude) * f,
                    start.longitude + (end.longitude - start.longitude) * f), dot, 0.5f);
        }
        addMarker(start, BitmapDescriptorFactory.fromResource(R.drawable.icon_my_loc), 0.5f);
        // The end marker is anchored at its bottom, so the pin tip sits on the end point; the
        // others are centred.
        addMarker(end, BitmapDescriptorFactory.fromResource(R.drawable.station_selected), 1.0f);
    }

    private void addMarker(LatLng position, BitmapDescriptor icon, float anchorY) {
        MarkerOptions options = new MarkerOptions();
        options.position(position);
        options.icon(icon);
        options.anchor(0.5f, anchorY);
        options.zIndex(10);
        // Kept for removal and for the click check.
        overlays.add(baiduMap.addOverlay(options));
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }

    /**
     * 把地图移到路线中点, 缩放到路线约占 240dp
     */
    public void zoomToSpan() {
        if (routeLine == null) {
            return;
        }
        LatLng start = routeLine.getStarting().getLocation();
        LatLng end = routeLine.getTerminal().getLocation();
        LatLng center = new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2);
        MapStatus status = baiduMap.getMapStatus();
        Point a = baiduMap.getProjection().toScreenLocation(start);
        Point b = baiduMap.getProjection().toScreenLocation(end);
        // Pixel distance between the ends at the current zoom.
        double pixels = Math.hypot(a.x - b.x, a.y - b.y);
        float zoom = status.zoom;
        if (pixels > 0) {
            // Each zoom level doubles the scale, so adding log2(target/current) brings the gap to
            // about 240dp. For example, at zoom 15 a 120dp gap gives +1, so zoom 16. The result is
            // clamped to 3 to 19. With both ends on one pixel, the zoom is kept.
            zoom = (float) Math.max(3, Math.min(19, zoom + Math.log(240 * Resources.getSystem().getDisplayMetrics().density / pixels) / Math.log(2)));
        }
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(center).zoom(zoom).build()));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Consumes clicks only on markers this overlay added; others return false.
        return overlays.contains(marker);
    }
}
