// Stand-in for the Baidu map SDK's BaiduMap: keeps overlays, map status, info window, my-location data and listeners in memory; status and load callbacks are posted to the main looper.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    // Baidu's start view: central Beijing at zoom 12.
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private View infoWindowView;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Only the normal map exists here. */
    public void setMapType(int mapType) {
    }

    /** The stand-in map draws no buildings. */
    public void setBuildingsEnabled(boolean enabled) {
    }

    /** The stand-in map has nothing to load, so it reports itself loaded right away. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    /** As in the SDK, each listener set this way is kept (once) and hears every marker tap. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Projection getProjection() {
        return new Projection(status, mapView.getWidth(), mapView.getHeight());
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /** The status changes at once; the listener hears start, change and finish afterwards. */
    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus from = status;
        final MapStatus to = update.apply(from);
        status = to;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(from);
                    listener.onMapStatusChange(to);
                    listener.onMapStatusChangeFinish(to);
                }
            }
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
    }

    /** The window's view (or an image of its bitmap) becomes a child of the MapView. */
    public void showInfoWindow(final InfoWindow infoWindow) {
        hideInfoWindow();
        View view = infoWindow.view;
        if (view == null) {
            ImageView image = new ImageView(mapView.getContext());
            image.setImageBitmap(infoWindow.bitmap.getBitmap());
            if (infoWindow.listener != null) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoWindow.listener.onInfoWindowClick();
                    }
                });
            }
            view = image;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mapView.addView(view);
        infoWindowView = view;
    }

    public void hideInfoWindow() {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
            infoWindowView = null;
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    /** A tap on the MapView: the topmost visible marker under it is clicked, else the map is. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        Marker hit = null;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && overlay.visible && (hit == null || overlay.zIndex >= hit.zIndex)) {
                Marker marker = (Marker) overlay;
                if (marker.contains(projection.toScreenLocation(marker.getPosition()), x, y)) {
                    hit = marker;
                }
            }
        }
        if (hit != null) {
            for (OnMarkerClickListener listener : new ArrayList<>(markerClickListeners)) {
                listener.onMarkerClick(hit);
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    /** A drag on the MapView by (dx, dy) pixels moves the centre the opposite way. */
    void pan(float dx, float dy) {
        Point centre = new Point(Math.round(mapView.getWidth() / 2f - dx), Math.round(mapView.getHeight() / 2f - dy));
        LatLng target = getProjection().fromScreenLocation(centre);
        setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).build()));
    }

    /** No callback reaches the app once its MapView is destroyed. */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
        statusChangeListener = null;
        markerClickListeners.clear();
        mapClickListener = null;
        clear();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
