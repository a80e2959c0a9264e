/*
 * Baidu map click listener. A plain map tap goes to the activity's handleMapClick, while a POI tap
 * is only logged.
 */
package cn.zaldarix.app.activity.divid;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

import lib.common.util.Logger;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final DividTimeMapActivity2 activity;

    MapClickListener(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.handleMapClick();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        Logger.i(DividTimeMapActivity2.TAG6, "OnMapClickListener onMapPoiClick");
        // Returning false reports the POI click as not handled here.
        return false;
    }


}
