/*
 * Checks the chosen pickup time against a server time before submitting. The response, or the
 * local clock when it is empty, is compared with takeCarTime. A time already passed shows a
 * reselect notice; otherwise expectedType picks submitIfLoggedIn or submitOrder.
 */
package cn.zaldarix.app.activity.divid;

import com.android.volley.VolleyError;

import java.util.Date;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.DateUtil;
import lib.common.util.StringUtils;

class PickupTimeCheckCallback extends ApiCallback {
    final DivideCarDetailActivity2PayAfter activity;
    final int expectedType;

    PickupTimeCheckCallback(DivideCarDetailActivity2PayAfter activity, int expectedType) {
        this.activity = activity;
        this.expectedType = expectedType;
    }

    @Override
    public void onSuccess(String s) {
        activity.dismissProgress();
        Date true2Date;
        if (!StringUtils.isEmpty(s)) {
            true2Date = DateUtil.parse(s, "yyyy-MM-dd HH:mm");
        } else {
            // no server time: fall back to the local clock
            true2Date = DateUtil.parse(DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
        }
        Date date = DateUtil.parse(activity.takeCarTime, "yyyy-MM-dd HH:mm");
        // Equal times pass: a server time of 10:00 with a pickup at 10:00 submits, while 10:01
        // shows the notice.
        if (true2Date.getTime() > date.getTime()) {
            activity.showTipDialog("温馨提示", "抱歉，已超过取车时间，请重新选择！", 3, new OverdueTimeConfirmCallback(this));
        } else {
            if (activity.extraCount == expectedType) {
                activity.submitIfLoggedIn();
            } else {
                activity.submitOrder();
            }
        }
    }

    @Override
    public void onFailure(String m, String d) {
        activity.dismissProgress();
        // Shows the server's detail text d as the toast, unlike the fixed message in onError.
        activity.showToast(d);
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgress();
        activity.showToast("时间校验出现错误！");
    }
}
