/*
 * Receives a combo start time string and stores it in comboStartTime before acting on mode: 0
 * opens the pickup time picker and any other value computes the return time from that start.
 * Failures only close the progress and show a network toast.
 */
package cn.zaldarix.app.activity.divid;

import com.android.volley.VolleyError;

import cn.zaldarix.app.net.ApiCallback;

class OrderPriceCallback extends ApiCallback {
    final DivideCarDetailActivity2PayAfter activity;
    final int mode;

    OrderPriceCallback(DivideCarDetailActivity2PayAfter activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(String responseInfo) {
        activity.dismissProgress();
        activity.comboStartTime = responseInfo;
        if (mode == 0) {
            activity.showTakeCarTimePicker();
        } else {
            activity.calcReturnTime(activity.comboStartTime);
        }
    }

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
