/*
 * Handles the return-station list response. It re-enables the station click layout on success and
 * on failure alike. When the JSON array holds at least one station, it opens
 * CarOrStationLocActivity2 with the raw JSON, type "0" and the station id to preselect.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;

import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;
import cn.zaldarix.app.bean.StationListBean;
import cn.zaldarix.app.net.ApiCallback;

import java.util.List;

import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

class StationListCallback extends ApiCallback {

  final DivideCarDetailActivity2 activity;

  StationListCallback(DivideCarDetailActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String s) {
    activity.dismissLoading();
    activity.returnCarStationClickLayout.setEnabled(true);
    if (!StringUtils.isEmpty(s)) {
      List<StationListBean> list = JsonUtils.fromJsonArray(s, StationListBean[].class);
      // An empty or unparsable list opens nothing and shows no message.
      if (list != null && list.size() > 0) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        bundle.putString("data", s);
        // This falls back to carDetail.stationId when returnStationId is empty, so carDetail must
        // already be loaded.
        bundle.putString("stationId", StringUtils.isEmpty(activity.returnStationId) ? activity.carDetail.stationId : activity.returnStationId);
        activity.openActivity(CarOrStationLocActivity2.class, bundle);
      }
    }
  }

  @Override
  public void onFailure(String code, String message) {
    activity.returnCarStationClickLayout.setEnabled(true);
    activity.dismissLoading();
    // A failure with an empty message stays silent apart from hiding loading.
    if (!StringUtils.isEmpty(message)) activity.showToast(message);
  }
}
