/*
 * Marker click listener for station markers. With no network it only shows a toast. Otherwise it
 * removes any drawn route, reads the station from the marker's extra bundle and selects the
 * marker. It plans a walking route when the map city matches the app's current city, then loads
 * the station's details.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.bean.StationMarksBean;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

import lib.common.net.NetworkUtils;
import lib.common.util.ToastUtils;

class StationMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final PayAfterMapActivity activity;

    StationMarkerClickListener(PayAfterMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity.getApplicationContext(), "暂无网络，请连接网络！");

        } else {

            if (activity.carAdapter != null) {
                activity.carAdapter.removeFromMap();
            }
            Bundle bundle = marker.getExtraInfo();
            // A marker with no extras gets a toast and reports the click as not handled.
            if (bundle == null) {
                ToastUtils.showToast(activity.getApplicationContext(), "获取网点车辆失败！");
                return false;
            }
            activity.currentStation = (StationMarksBean) bundle
                    .getSerializable("station");
            activity.selectStationMarker(marker);
            // equals is called on activity.cityName, so that field must be non-null here.
            if (activity.cityName.equals(MyApplication.currentCity.cityName))
                activity.planWalkingRouteToPoint(activity.currentStation.baiduLatitude, activity.currentStation.baiduLongitude);
            activity.hasNearestStation = false;
            activity.loadStationDetail(activity.currentStation.stationId);
            // Returning true marks the click as handled.
            return true;
        }
        // Reached only when there is no network, and the click is reported as not handled.
        return false;
    }
}
