/*
 * Response callback for a vehicle-control command sent from VehicleControlActivity2. Each outcome
 * closes the loading dialog and then opens the order detail, so the user moves on whether or not
 * the command succeeded. Errors and failures also toast the message first.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import lib.common.util.ToastUtils;

class VehicleControlCallback extends ApiCallback {
    final VehicleControlActivity2 activity;

    VehicleControlCallback(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        this.activity.loadingDialog.dismiss();
        this.activity.openOrderDetail();
    }

    @Override
    public void onError(String code, String message) {
        this.activity.loadingDialog.dismiss();
        ToastUtils.show(this.activity, message);
        this.activity.openOrderDetail();
    }

    @Override
    public void onFailure(String message) {
        this.activity.loadingDialog.dismiss();
        ToastUtils.show(this.activity, message);
        this.activity.openOrderDetail();
    }

    @Override
    public void onNetworkError(VolleyError error) {
        this.activity.loadingDialog.dismiss();
        this.activity.openOrderDetail();
    }
}
