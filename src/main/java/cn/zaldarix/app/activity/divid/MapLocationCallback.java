/*
 * Handles a location fix for PayAfterMapActivity. It stores the fix and its city, then compares
 * that city with MyApplication.currentCity. When they match, it starts location tracking and loads
 * stations around the user. When they differ, it hides the find button, moves the map to the
 * chosen city's coordinates at zoom 14 and loads stations around that point.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.tools.LocationCallback;
import lib.common.util.ToastUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class MapLocationCallback implements LocationCallback {
    final PayAfterMapActivity activity;

    MapLocationCallback(PayAfterMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        activity.currentLocation = location;
        // cityName is kept on the activity, so a fix without a city leaves it null.
        activity.cityName = location.getCity();
        if (activity.cityName == null) {
            ToastUtils.show(activity.getApplicationContext(), "获取位置失败！");
        } else {
            // When the app-wide city or its name is missing, a city-failure toast shows and no
            // stations load.
            if (MyApplication.currentCity != null && MyApplication.currentCity.cityName != null && MyApplication.currentCity.cityName != null) {
                if (activity.cityName.equals(MyApplication.currentCity.cityName)) {
                    activity.startLocation();
                    // Near the user: the fix is passed and the center is null.
                    activity.loadNearbyStations(location, null);
                } else {
                    activity.findButton.setVisibility(View.GONE);
                    LatLng center = new LatLng(MyApplication.currentCity.latitude, MyApplication.currentCity.longitude);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(center).zoom(14.0f);
                    activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    // Around the chosen city: the fix is null and the city's center point is
                    // passed, because the user is in a different city.
                    activity.loadNearbyStations(null, center);
                }
            } else {
                ToastUtils.show(activity.getApplicationContext(), "城市获取失败！");
            }
        }
    }

    @Override
    public void onLocationFailed() {
        ToastUtils.show(activity.getApplicationContext(), "获取地理位置失败！");
    }
}
