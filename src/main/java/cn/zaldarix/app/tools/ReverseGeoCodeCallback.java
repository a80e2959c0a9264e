/*
 * Receives a reverse geocoding outcome. Both methods get back the queried location, so callers can
 * match each reply to its request.
 */
package cn.zaldarix.app.tools;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public interface ReverseGeoCodeCallback {
    public void onResult(ReverseGeoCodeResult result, LatLng location);

    public void onNoResult(LatLng location);
}
