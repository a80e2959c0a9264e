/*
 * On success, stores the reply string as the activity's selectedTakeTime, then either opens the
 * take-car picker or applies that time. Both kinds of failure only hide the loading view and show
 * a network-unavailable toast.
 */
package cn.zaldarix.app.activity.reserve;

import com.android.volley.VolleyError;

import cn.zaldarix.app.net.ApiCallback;

class DetailStringCallback extends ApiCallback {
    final ReserveCarDetailActivity activity;
    final int position;

    DetailStringCallback(ReserveCarDetailActivity reserveCarDetailActivity, int i) {
        this.activity = reserveCarDetailActivity;
        this.position = i;
    }

    @Override
    public void onSuccess(String str) {
        this.activity.hideLoading();
        this.activity.selectedTakeTime = str;
        // Position 0 opens the picker. Any other value applies the stored time straight away, with
        // no picker.
        if (this.position == 0) {
            this.activity.showTakeCarPicker();
        } else {
            this.activity.applyTakeTime(this.activity.selectedTakeTime);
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
