/*
 * Callback for the request that loads every district of a city. On success it caches the raw
 * districts string under a key built from the districts URL and the city name, then passes the
 * string to the activity. On failure it clears the districts and shows the message if there is
 * one.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.net.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

class DistrictCacheCallback extends ApiCallback {
    final DividTimeMapActivity2 activity;

    DistrictCacheCallback(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    // 获取全部区域
    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        activity.progressDialog.dismiss();
        // An empty response only closes the dialog, and a JSON parse error is just printed with
        // nothing cached.
        if (!StringUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                jsonObject.optString("cityId");
                String cityDistricts = jsonObject.optString("cityName");
                String districts = jsonObject.optString("districts");
                Logger.i(DividTimeMapActivity2.TAG6, "缓存" + cityDistricts + "的所有区数据");
                // For example, city name X gives the cache key DISTRICTS_URL + "?city=X".
                activity.dataCache.put(ApiUrls.DISTRICTS_URL + "?city=" + cityDistricts, districts);
                activity.onDistrictsLoaded(cityDistricts, districts);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String errorType, String message) {
        activity.progressDialog.dismiss();
        activity.clearDistricts();
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showToast(activity, message);
        }
    }
}
