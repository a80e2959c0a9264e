/*
 * Map status listener. When a pan or zoom finishes, it hides the current location info, recenters
 * through locateCenter and writes the new map center into the shared static filter. The first
 * finish event only sets mapStatusInited, so that event does not write to the filter.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

import lib.common.util.Logger;

class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
    final DividTimeMapActivity2 activity;
    LatLng lastTarget;

    MapStatusChangeListener(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    // 地图移动
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        Logger.i(DividTimeMapActivity2.TAG6,
                "setOnMapStatusChangeListener -> onMapStatusChangeStart ");
        // lastTarget holds the center at the start of a change and is written only here.
        lastTarget = mapStatus.target;
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        Logger.i(DividTimeMapActivity2.TAG6,
                "setOnMapStatusChangeListener -> onMapStatusChange ");
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        Logger.i(DividTimeMapActivity2.TAG6,
                "setOnMapStatusChangeListener -> onMapStatusChangeFinish ");
        Logger.i(DividTimeMapActivity2.TAG6, "  :  start");
        DividTimeMapActivity2.currentLocInfo.setVisibility(View.GONE);
        activity.locateCenter();
        // The flag starts the skip-once behaviour: every finish after the first one updates the
        // filter.
        if (activity.mapStatusInited) {
            // Coordinates are stored as strings by joining them to an empty string, so for example
            // 30.5 becomes "30.5".
            DividTimeMapActivity2.filter.setaLatitude("" + mapStatus.target.latitude);
            DividTimeMapActivity2.filter.setaLongitude("" + mapStatus.target.longitude);
        } else {
            activity.mapStatusInited = true;
        }
    }

}
