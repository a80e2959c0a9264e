/*
 * Handles the car detail response for DivideCarDetailActivity2PayAfter. On success it parses the
 * body and copies prices, times, the long-rent text and the return station onto the activity, then
 * hands the bean to showCarDetail. Server codes -1 to -5 switch the screen into its loading state,
 * and a transport error shows a toast and fills in the return time as unknown. Every path
 * dismisses the progress indicator first.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.bean.DividCarDetailBean2;
import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.JsonUtils;
import lib.common.util.Logger;
import lib.common.util.StringUtils;

import com.android.volley.VolleyError;

class DividCarDetailCallback extends ApiCallback {
    final DivideCarDetailActivity2PayAfter activity;

    DividCarDetailCallback(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        Logger.log(">>>>", s);
        // Both steps run before parsing, so the spinner clears even when the body turns out empty
        // or unparsable.
        activity.setLoadingState(false);
        activity.dismissProgress();
        if (!StringUtils.isEmpty(s)) {
            activity.carDetail = JsonUtils.fromJson(s, DividCarDetailBean2.class);
            if (activity.carDetail != null) {
                // Insurance prices are copied only when present, so an empty value keeps whatever
                // the activity already held.
                if (!StringUtils.isEmpty(activity.carDetail.oneInsurance)) {
                    activity.priceOncePrice = activity.carDetail.oneInsurance;
                }
                if (!StringUtils.isEmpty(activity.carDetail.dayInsurance)) {
                    activity.insuranceDayPrice = activity.carDetail.dayInsurance;
                }
                // These fields are copied as they come, null included, and all are set before
                // showCarDetail runs.
                activity.dayRentHour = activity.carDetail.convertTime;
                activity.comboMinutes = activity.carDetail.advTimeMax;
                activity.rentHours = activity.carDetail.rentTime;
                activity.longRentMessage = activity.carDetail.fullCut;
                activity.returnStationId = activity.carDetail.stationId;
                activity.returnCarAddress = activity.carDetail.returnCarStationName;
                activity.showCarDetail(activity.carDetail);
            } else {
                activity.showToast("网络连接不可用，请稍后重试！");
            }
        } else {
            activity.showToast("网络连接不可用，请稍后重试！");
        }
    }

    @Override
    public void onPairResult(String s, String s1) {
        activity.dismissProgress();
        // Only these five codes set the loading state to true; any other code just closes the
        // progress indicator.
        if ("-3".equals(s) || "-1".equals(s) || "-2".equals(s) || "-5".equals(s) || "-4".equals(s)) {
            activity.setLoadingState(true);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgress();
        activity.showToast("网络连接不可用，请稍后重试！");
        // Passes the literal 未知 text, so the return time shown reads as unknown instead of staying
        // stale.
        activity.calcReturnTime("未知");
    }
}
