/*
 * Location callback that records each fix on the activity and refreshes the my-location display.
 * Only on the first fix does it also animate the map to that point.
 */
package cn.zaldarix.app.activity.divid;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

public class CurrentLocationListener implements BDLocationListener {
    final PayAfterMapActivity activity;

    public CurrentLocationListener(PayAfterMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Updates are dropped when there is no fix or the map view is gone.
        if (location == null || activity.mapView == null)
            return;
        activity.currentLocation = location;

        activity.updateMyLocation(location);

        if (activity.isFirstFix) {
            // The flag is cleared before the camera moves, so later fixes never recenter the map.
            // Zoom 14 is the same level the locate button uses.
            activity.isFirstFix = false;
            LatLng latLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(14.0f);
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
        }
    }
}
