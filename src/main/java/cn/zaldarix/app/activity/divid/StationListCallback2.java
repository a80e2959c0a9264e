/*
 * Handles the return-station list response for DivideCarDetailActivity2PayAfter. A non-empty list
 * opens CarOrStationLocActivity2 with the raw JSON and the station to preselect. Both callbacks
 * re-enable the return-station control and dismiss progress.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;

import cn.zaldarix.app.activity.common.CarOrStationLocActivity2;
import cn.zaldarix.app.bean.StationListBean;
import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.JsonUtils;
import lib.common.util.StringUtils;

import java.util.List;

class StationListCallback2 extends ApiCallback {
    final DivideCarDetailActivity2PayAfter activity;

    StationListCallback2(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.dismissProgress();
        // Re-enabled on every outcome, so the control can be tapped again after a response.
        activity.returnCarStationClick.setEnabled(true);

        if (!StringUtils.isEmpty(s)) {
            List<StationListBean> stationLists = JsonUtils.fromJsonList(s, StationListBean[].class);
            // An empty body or an empty list opens nothing and shows no message.
            if (stationLists != null && stationLists.size() > 0) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "0");
                // The unparsed JSON string is passed on, so the next screen parses it again.
                bundle2.putString("data", s);
                // Prefers the chosen return station and falls back to the car's own station when
                // none is set.
                bundle2.putString("stationId", StringUtils.isEmpty(activity.returnStationId) ? activity.carDetail.stationId : activity.returnStationId);
                activity.openActivity(CarOrStationLocActivity2.class, bundle2);
            }

        }
    }

    @Override
    public void onPairResult(String s, String s1) {
        activity.returnCarStationClick.setEnabled(true);
        activity.dismissProgress();
        // The server message shows only when one is present.
        if (!StringUtils.isEmpty(s1)) {
            activity.showToast(s1);
        }
    }
}
