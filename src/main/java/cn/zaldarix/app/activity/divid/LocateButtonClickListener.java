/*
 * Click handler that animates the map back to the last recorded location at zoom 14.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class LocateButtonClickListener implements View.OnClickListener {
    final PayAfterMapActivity activity;

    LocateButtonClickListener(PayAfterMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Depends on currentLocation having been set by the location listener before the tap.
        LatLng latLng = new LatLng(activity.currentLocation.getLatitude(),
                activity.currentLocation.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(14.0f);
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
    }
}
