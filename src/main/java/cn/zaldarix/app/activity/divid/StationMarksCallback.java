package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.StationMarksBean;
import cn.zaldarix.app.net.ApiCallback;
import base.common.utils.JsonUtils;
import base.common.utils.Logger;
import base.common.utils.ToastUtils;

import com.android.volley.VolleyError;

class StationMarksCallback extends ApiCallback {
    final PayAfterMapActivity activity;

    StationMarksCallback(PayAfterMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        Logger.log("stations", s);
        // The parsed list is stored on the activity before being drawn as markers.
        activity.stations = JsonUtils.fromJsonList(s, StationMarksBean[].class);
        PayAfterMapActivity.addStationMarkers(activity, activity.stations);
    }

    @Override
    public void onPairResult(String s, String s1) {
        // Code and message are joined by a colon, so "-1" and "x" show "-1:x".
        ToastUtils.show(activity.getApplicationContext(), s + ":" + s1);
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtils.show(activity.getApplicationContext(), "获取网点失败！");
    }
}
