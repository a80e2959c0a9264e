/*
 * Decides whether to show the delay mask by comparing the server's current time with the order's
 * return time. When fewer than 15 units of the "M" difference remain, it saves the order id in
 * shared preferences and shows maskLayout; with more time left it hides the mask. Errors go to the
 * generic error view, whose retry reruns the check.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

import java.util.Date;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.DateUtil;
import lib.common.util.Logger;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;

class ReturnTimeCheckCallback extends ApiCallback {

    final VehicleControlActivity2 activity;

    ReturnTimeCheckCallback(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (!StringUtils.isEmpty(result)) {
            Date currentDate = DateUtil.parse(result, "yyyy-MM-dd HH:mm");
            Date returnDate = DateUtil.parse(activity.orderDetail.returnCarDate, "yyyy-MM-dd HH:mm");
            if (null == currentDate || null == returnDate) {
                Logger.logError("VehicleControlActivity", "解析系统当前时间  或者  解析订单还车时间 错误");
                return;
            }
            // At or past the return time the mask is left exactly as it is.
            if (currentDate.getTime() >= returnDate.getTime()) {
                return;
            }
            // Both dates are formatted back to strings for DateUtil.difference; a non-numeric
            // result would make Integer.parseInt throw NumberFormatException.
            int leaveTime = Integer.parseInt(DateUtil.difference(DateUtil.format(currentDate, "yyyy-MM-dd HH:mm"),
                    DateUtil.format(returnDate, "yyyy-MM-dd HH:mm"),
                    "yyyy-MM-dd HH:mm", "M"));
            // E.g. a difference of 14 stores the order id under "DelayTimeOrderId" and shows the
            // mask, while 15 or more hides it.
            if (leaveTime < 15) {
                SharedPrefs.putString(activity, "DelayTimeOrderId", activity.orderId);
                activity.maskLayout.setVisibility(View.VISIBLE);
                return;
            }
            activity.maskLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String code, String message) {
        activity.showError(code, message, new RetryClickListener(this));
    }

}
