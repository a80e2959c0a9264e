/*
 * Compares the server time with the chosen take-car time before an order goes ahead. A take-car
 * time already passed opens a tip dialog whose confirm starts time selection again. Otherwise the
 * position passed in decides between checkLoginState and submitOrder.
 */
package cn.zaldarix.app.activity.reserve;

import com.android.volley.VolleyError;

import java.util.Date;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.DateUtil;
import lib.common.util.StringUtils;

class PickupTimeCallback extends ApiCallback {
    final ReserveCarDetailActivity activity;
    final int position;

    PickupTimeCallback(ReserveCarDetailActivity reserveCarDetailActivity, int i) {
        this.activity = reserveCarDetailActivity;
        this.position = i;
    }

    @Override
    public void onSuccess(String str) {
        this.activity.hideLoading();
        // A non-empty reply is parsed as the server time, and an empty reply falls back to the
        // current device time.
        Date date = !StringUtils.isEmpty(str) ? DateUtil.parse(str, "yyyy-MM-dd HH:mm") : DateUtil.parse(DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
        // Only a strictly later server time counts as overdue. When both times fall in the same
        // minute, the flow still goes ahead.
        if (date.getTime() > DateUtil.parse(this.activity.takeCarTime, "yyyy-MM-dd HH:mm").getTime()) {
            this.activity.showTipDialog("预订提醒", "抱歉，已超过取车时间，请重新选择！", 3, new PickupTimeoutListener(this));
        } else if (this.activity.pendingOrderStep == this.position) {
            this.activity.checkLoginState();
        } else {
            this.activity.submitOrder();
        }
    }

    @Override
    public void onPairResult(String code, String message) {
        this.activity.hideLoading();
        this.activity.showToast("网络连接不可用，请稍后重试！");
    }

    @Override
    public void onError(VolleyError volleyError) {
        this.activity.hideLoading();
        this.activity.showToast("网络连接不可用，请稍后重试！");
    }
}
