/*
 * Handles the city lookup response for PayAfterMapActivity: on success it parses the city, stores
 * it on the activity and then asks for that city's stations. The station request therefore only
 * starts after a city has arrived; server codes and transport errors only show a toast.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.CityInfo;
import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.JsonUtils;
import lib.common.util.Logger;
import lib.common.util.ToastUtils;

import com.android.volley.VolleyError;

class CityInfoCallback extends ApiCallback {
    final PayAfterMapActivity activity;

    CityInfoCallback(PayAfterMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        Logger.log("cityinfo", s);
        // cityInfo is stored before loadStationsByCity runs, so later code on the activity can
        // read it.
        activity.cityInfo = JsonUtils.fromJson(s, CityInfo.class);
        activity.loadStationsByCity(activity.cityInfo.cityId);
    }

    @Override
    public void onPairResult(String s, String s1) {
        // Shows the server's code and message joined by a colon.
        ToastUtils.show(activity.getApplicationContext(), s + ":" + s1);
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtils.show(activity.getApplicationContext(), "获取城市信息失败！");
    }
}
