/*
 * Decides, once the current time comes back from the server, whether the chosen rental window can
 * still be booked. Depending on the result it moves on to a login check or order submission, or it
 * shows a warning dialog. It reads shared state from the activity: takeCarTime, returnCarTime,
 * comboId, commitType and carDetail. Every outcome dismisses the loading indicator first.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.zhidao.R;

import com.android.volley.VolleyError;

import java.util.Date;

import lib.common.util.DateUtil;
import lib.common.util.StringUtils;
import cn.zaldarix.app.net.ApiCallback;

class DetailCheckCallback extends ApiCallback {
    final DivideCarDetailActivity2 activity;
    /**
     * Compared with activity.commitType: when equal the flow goes to checkLogin, otherwise to
     * submitOrder.
     */
    final int type;

    DetailCheckCallback(DivideCarDetailActivity2 activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoading();
        // A non-empty result is used as the current time. An empty one falls back to the device
        // clock, which is formatted and reparsed with the same minute pattern the server string
        // uses.
        Date nowTime = null;
        if (!StringUtils.isEmpty(result)) {
            nowTime = DateUtil.parse(result, "yyyy-MM-dd HH:mm");
        } else {
            String nowTime2 = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
            nowTime = DateUtil.parse(nowTime2, "yyyy-MM-dd HH:mm");
        }
        Date takeTime = DateUtil.parse(activity.takeCarTime, "yyyy-MM-dd HH:mm");
        Date returnTime = DateUtil.parse(activity.returnCarTime, "yyyy-MM-dd HH:mm");
        String startTime = DateUtil.format(takeTime, "HH:mm");
        // With a combo set, the deadline is the return time; without one, it is the take time.
        // Example without combo: take time 10:00 and now 10:05 shows the expired dialog, while now
        // 09:55 proceeds.
        if (!StringUtils.isEmpty(activity.comboId)) {
            if (nowTime.getTime() <= returnTime.getTime()) {
                if (activity.commitType == type) {
                    activity.checkLogin();
                } else {
                    activity.submitOrder();
                }
            } else {
                // The message embeds the take time as HH:mm and the car's advTimeMax in minutes.
                String endTime = "亲爱的用户，今日夜间服务开启时间为" + startTime + ",您可提前" + activity.carDetail.advTimeMax + "分钟预订。"
                        + "感谢您选择" + activity.getApplicationContext().getResources().getString(R.string.app_name) + "，给您带来的不便敬请谅解。";
                activity.showCommonDialog("温馨提示",endTime, 3, new DetailTimeConflictCallback(this));
            }
        } else {
            if (nowTime.getTime() > takeTime.getTime()) {
                activity.showCommonDialog("预订提醒","抱歉，已超过取车时间，请重新选择！",3, new DetailTimeExpiredCallback(this));
            } else {
                if (activity.commitType == type) {
                    activity.checkLogin();
                } else {
                    activity.submitOrder();
                }
            }
        }
    }

    @Override
    public void onFailure(String error, String message) {
        activity.dismissLoading();
        activity.showToast("网络连接不可用，请稍后重试！");
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        activity.showToast("网络连接不可用，请稍后重试！");
    }
}
