/*
 * Compares the server's current time with the order's pickup time and hands both dates to the
 * activity's pickup or cancel check, chosen by pickType. Both strings are parsed with the pattern
 * "yyyy-MM-dd HH:mm", and the activity's orderDetail must already be loaded when the reply
 * arrives.
 */
package cn.zaldarix.app.activity.order;

import com.android.volley.VolleyError;

import java.util.Date;

import cn.zaldarix.app.net.ResultCallback;
import lib.common.util.DateUtil;
import lib.common.util.Logger;
import lib.common.util.StringUtils;

class PickupTimeCheckCallback implements ResultCallback {

    final VehicleControlActivity2 activity;
    /**
     * 0 selects checkPickupTime and 1 selects checkCancelTime; any other value parses the dates
     * and then does nothing.
     */
    final int pickType;

    PickupTimeCheckCallback(VehicleControlActivity2 activity, int pickType) {
        this.activity = activity;
        this.pickType = pickType;
    }

    @Override
    public void onSuccess(String result) {
        if (!StringUtils.isEmpty(result)) {
            Date currentDate = DateUtil.parse(result, "yyyy-MM-dd HH:mm");
            Date pickDate = DateUtil.parse(activity.orderDetail.pickCarDate, "yyyy-MM-dd HH:mm");
            // A date that does not parse logs an error and skips both checks; an empty result and
            // the error and message callbacks also do nothing.
            if (null == currentDate || null == pickDate) {
                Logger.logError("VehicleControlActivity", "解析系统当前时间  或者  解析订单还车时间 错误");
                return;
            }
            if (pickType == 0) {
                activity.checkPickupTime(currentDate, pickDate);
            } else if (1 == pickType) {
                activity.checkCancelTime(currentDate, pickDate);
            }
        }
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onMessage(String message) {

    }

}
