/*
 * Receives reverse geocoding results for map points and keeps the activity's address state and
 * retry counts. Each result first writes the address, coordinates, nearest POI address, district
 * and city into static fields. It is then checked against reverseRetries, a map from each
 * requested point to its attempt count, and against lastReverseLatLng, so responses to older
 * requests go no further. An empty address or a missing result triggers a retry while the count is
 * below 3. After that, or on success, the activity is told and the retry map is cleared.
 */
package cn.zaldarix.app.activity.divid;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

import cn.zaldarix.app.tools.ReverseGeoCodeCallback;

import lib.common.util.Logger;
import lib.common.util.StringUtils;

class ReverseGeoCodeResultHandler implements ReverseGeoCodeCallback {
    final DividTimeMapActivity2 activity;

    ReverseGeoCodeResultHandler(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ReverseGeoCodeResult result, LatLng searchLatLng) {
        // result is used directly here, so this path expects a non-null result.
        Logger.i(DividTimeMapActivity2.TAG6, "反地理编码 获取到了result :" + result.toString());
        activity.isHainanCity = false;
        // This default text stays when the result has no POIs.
        DividTimeMapActivity2.nearbyLocation = "未搜索到结果";
        DividTimeMapActivity2.locationName = result.getAddress();
        DividTimeMapActivity2.latitude = result.getLocation().latitude;
        DividTimeMapActivity2.longitude = result.getLocation().longitude;
        List<PoiInfo> poiInfos = result.getPoiList();
        if (poiInfos != null && poiInfos.size() > 0) {
            // Only the first POI's address is used.
            DividTimeMapActivity2.nearbyLocation = poiInfos.get(0).address;
        }
        DividTimeMapActivity2.districtName = result.getAddressDetail().district;
        String cityName = result.getAddressDetail().city;
        if (!StringUtils.isEmpty(cityName)) {
            // The shared city buffer is emptied before appending, so the old name is replaced, not
            // extended. An empty city name leaves the buffer as it was.
            activity.clearCurrentCity();
            DividTimeMapActivity2.currentCity.append(cityName);
            Logger.i(DividTimeMapActivity2.TAG6, "移动地图获取的地图上的城市 : " + DividTimeMapActivity2.currentCity);
        }
        //a.判空
        if (activity.reverseRetries == null || activity.reverseRetries.isEmpty()) {
            // The static fields above are written before these checks, so even a response that is
            // dropped here has already overwritten them.
            Logger.w(DividTimeMapActivity2.TAG6,
                    "call getCurrentLocAddr() fail, when get response data from baidu but searchLatLng is null or empty");
            return;
        }
        //b.判断返回的目标是否准确
        if (!activity.reverseRetries.containsKey(searchLatLng)) {
            Logger.w(DividTimeMapActivity2.TAG6,
                    "call function getCurrentLocAddr() fail, when get response data from baidu but no request latlng.");
            return;
        }
        //c. 判断是否是上一次 反查的结果
        if (!searchLatLng.equals(activity.lastReverseLatLng)) {
            // Only a response for the most recently requested point, compared with LatLng.equals,
            // goes on to the retry or success handling.
            Logger.i(DividTimeMapActivity2.TAG6,
                    "call function getCurrentLocAddr(). old request's response. do nothing.");
            return;
        }
        //d. 判断是否获取到了地址
        if (StringUtils.isEmpty(DividTimeMapActivity2.locationName)) {
            //未获取到地址
            if (activity.reverseRetries.get(searchLatLng) < 3) {
                //重试3次
                activity.checkReverseRetry(searchLatLng);
            } else {
                //多次获取为空，认为区域未编码
                activity.onReverseGeocodeEmpty(searchLatLng);
                // For example, at a count of 2 an empty address retries, while at 3 it ends here.
                // Clearing the map stops tracking, so any later response for this point stops at
                // the empty check.
                activity.reverseRetries.clear();
            }
        } else {
            //获取到地址,不作重试，更新UI
            activity.onReverseGeocodeOk(searchLatLng);
            // Success also clears the map, so a duplicate response for the same point is dropped.
            activity.reverseRetries.clear();
        }
    }

    @Override
    public void onNoResult(LatLng searchLatLng) {
        //a.判空
        if (activity.reverseRetries == null || activity.reverseRetries.isEmpty()) {
            // onNoResult runs the same three checks as onResult but writes no static address
            // field.
            Logger.w(DividTimeMapActivity2.TAG6,
                    "call getCurrentLocAddr() fail, when get response data from baidu but searchLatLng is null or empty");
            return;
        }
        //b.判断返回的目标是否准确
        if (!activity.reverseRetries.containsKey(searchLatLng)) {
            Logger.w(DividTimeMapActivity2.TAG6,
                    "call function getCurrentLocAddr() fail, when get response data from baidu but no request latlng.");
            return;
        }
        //c. 判断是否是上一次 反查的结果
        if (!searchLatLng.equals(activity.lastReverseLatLng)) {
            Logger.i(DividTimeMapActivity2.TAG6,
                    "call function getCurrentLocAddr(). old request's response. do nothing.");
            return;
        }
        //d. 重试或按未编码区域处理
        if (activity.reverseRetries.get(searchLatLng) < 3) {
            //未获取到地址,重试3次
            activity.checkReverseRetry(searchLatLng);
        } else {
            //多次获取为空，认为区域未编码
            activity.onReverseGeocodeEmpty(searchLatLng);
            // Clearing the map here has the same effect as in onResult, so later responses for
            // this point are dropped.
            activity.reverseRetries.clear();
        }
    }
}
