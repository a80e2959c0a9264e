/*
 * Receives the server time for the car detail screen and stores it as the activity's takeTimeBase.
 * It then opens the pickers or recomputes times from it; network errors only show a toast.
 */
package cn.zaldarix.app.activity.divid;

import com.android.volley.VolleyError;

import cn.zaldarix.app.net.ApiCallback;

class DetailLoadCallback extends ApiCallback {
    final DivideCarDetailActivity2 activity;
    final int refresh;

    /**
     * refresh 0 opens the take-car picker; any other value computes both times from the new time
     * base.
     */
    DetailLoadCallback(DivideCarDetailActivity2 activity, int refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoading();
        // Stored before branching so that both the picker and computeReturnTime read the fresh
        // base.
        activity.takeTimeBase = result;
        if (refresh == 0) {
            activity.showTakeCarPicker();
        } else {
            activity.computeReturnTime(activity.takeTimeBase);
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
