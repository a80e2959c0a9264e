/*
 * Handles the single reverse geocoding reply for one query. It destroys the GeoCoder first. A null
 * reply or an error leads to onNoResult with the queried location; otherwise it logs the address
 * details and calls onResult. A null callback is tolerated on both paths.
 */
package cn.zaldarix.app.tools;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import lib.common.util.Logger;

final class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
    final ReverseGeoCodeCallback callback;
    final LatLng location;
    final GeoCoder geoCoder;

    ReverseGeoCodeListener(ReverseGeoCodeCallback callback, LatLng location, GeoCoder geoCoder) {
        this.callback = callback;
        this.location = location;
        this.geoCoder = geoCoder;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult != null && geoCodeResult.error != ERRORNO.NO_ERROR) {
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Runs before any branch, so the GeoCoder is released for every reply, good or bad.
        geoCoder.destroy();
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != ERRORNO.NO_ERROR) {
            Logger.debug(MapHelper.TAG, "反地理编码 ---> 没有检测到结果");
            if (callback != null) {
                callback.onNoResult(location);
            }
            return;
        }
        // 回调函数
        if (callback != null) {
            Logger.debug(MapHelper.TAG, "=========反地理编码查询结果回调函数==========");
            Logger.debug(MapHelper.TAG, "latitude : " + reverseGeoCodeResult.getLocation().latitude);
            Logger.debug(MapHelper.TAG, "longitude : " + reverseGeoCodeResult.getLocation().longitude);
            Logger.debug(MapHelper.TAG, "addr : " + reverseGeoCodeResult.getAddress());
            Logger.debug(MapHelper.TAG, "BusinessCircle : " + reverseGeoCodeResult.getBusinessCircle());
            Logger.debug(MapHelper.TAG, "=========反地理编码查询结果回调函数==========");
            // Passes the location from the original query, not reverseGeoCodeResult.getLocation().
            callback.onResult(reverseGeoCodeResult, location);
        }
    }
}
