/*
 * Handles the station-marker response for PayAfterMapActivity: it stores the parsed list and draws
 * it on the map. Failures only show a toast.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.StationMarksBean;
import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.JsonUtils;
import lib.common.util.Logger;
import lib.common.util.ToastUtils;

import com.android.volley.VolleyError;

class StationMarksCallback extends ApiCallback {
    final PayAfterMapActivity activity;

    StationMarksCallback(PayAfterMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        Logger.log("stations", s);
        // The list is stored on the activity before markers are added, so later lookups can use
        // it.
        activity.stations = JsonUtils.fromJsonList(s, StationMarksBean[].class);
        activity.addStationMarkers(activity.stations);
    }

    @Override
    public void onPairResult(String s, String s1) {
        // Shows the server's code and message joined by a colon.
        ToastUtils.show(activity.getApplicationContext(), s + ":" + s1);
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtils.show(activity.getApplicationContext(), "获取网点失败！");
    }
}
