/*
 * Checks a server time response against the booking before the order is submitted. The server
 * time, or the local clock when the response is empty, is compared with the pickup time for a
 * plain booking and with the return time when a combo is set. A late booking gets a tip dialog;
 * otherwise expectedType decides between checkUserAuth and submitOrderWithItems.
 */
package cn.zaldarix.app.activity.divid;

import com.android.volley.VolleyError;

import java.util.Date;

import cn.zaldarix.app.net.ApiCallback;
import cn.zaldarix.zhidao.R;
import lib.common.util.DateUtil;
import lib.common.util.StringUtils;

class NightServiceTimeCheckCallback extends ApiCallback {
    final DivideCarDetailActivity2PayAfter activity;
    final int expectedType;

    NightServiceTimeCheckCallback(DivideCarDetailActivity2PayAfter activity, int expectedType) {
        this.activity = activity;
        this.expectedType = expectedType;
    }

    @Override
    public void onSuccess(String s) {
        activity.dismissProgress();
        Date serverTime;
        if (!StringUtils.isEmpty(s)) {
            serverTime = DateUtil.parse(s, "yyyy-MM-dd HH:mm");
        } else {
            // no server time: fall back to the local clock
            serverTime = DateUtil.parse(DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
        }
        Date takeTime = DateUtil.parse(activity.takeCarTime, "yyyy-MM-dd HH:mm");
        Date backTime = DateUtil.parse(activity.returnCarTime, "yyyy-MM-dd HH:mm");
        // s1 keeps only the hour and minute of the pickup, so a pickup at 21:30 gives "21:30" in
        // the night-service notice.
        String s1 = DateUtil.format(takeTime, "HH:mm");
        // A non-empty comboId switches the check from the pickup time to the return time.
        boolean bcomb = !StringUtils.isEmpty(activity.comboId);
        if (!bcomb) {
            // Times are compared as epoch milliseconds, so a time equal to the limit still counts
            // as on time.
            if (serverTime.getTime() > takeTime.getTime()) {
                activity.showTipDialog("预订提醒", "抱歉，已超过取车时间，请重新选择！", 3, new NightServiceReselectCallback(this));
            } else {
                // When extraCount equals expectedType the order goes through checkUserAuth; any
                // other value submits right away.
                if (activity.extraCount == expectedType) {
                    activity.checkUserAuth();
                } else {
                    activity.submitOrderWithItems();
                }
            }
        } else {
            if (serverTime.getTime() > backTime.getTime()) {
                // The notice quotes advTimeMax from carDetail and the app name from the string
                // resources.
                activity.showTipDialog("温馨提示", "亲爱的用户，今日夜间服务开启时间为" + s1 + "," +
                        "您可提前" + activity.carDetail.advTimeMax + "分钟预订。感谢您选择" + activity.getApplicationContext().getResources().getString(R.string.app_name) + "，给您带来的不便敬请谅解。", 3, new NightServiceConfirmCallback(this));
            } else {
                if (activity.extraCount == expectedType) {
                    activity.checkUserAuth();
                } else {
                    activity.submitOrderWithItems();
                }
            }
        }
    }

    /**
     * Both failure paths only close the progress and show the same network toast; nothing is
     * retried.
     */
    @Override
    public void onFailure(String m, String d) {
        activity.dismissProgress();
        activity.showToast("网络连接不可用，请稍后重试！");
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgress();
        activity.showToast("网络连接不可用，请稍后重试！");
    }
}
