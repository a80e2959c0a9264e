package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

import lib.common.util.ToastUtils;

/**
 * Every outcome closes the loading dialog and then reopens the order detail. Error and failure
 * also toast their message.
 */
class VehicleControlCallback extends ApiCallback {
    final VehicleControlActivity2 activity;

    VehicleControlCallback(VehicleControlActivity2 paramVehicleControlActivity2) {
        this.activity = paramVehicleControlActivity2;
    }

    @Override
    public void onSuccess(String paramString) {
        this.activity.loadingDialog.dismiss();
        this.activity.openOrderDetail();
    }

    @Override
    public void onError(String paramString1, String paramString2) {
        this.activity.loadingDialog.dismiss();
        ToastUtils.show(this.activity, paramString2);
        this.activity.openOrderDetail();
    }

    @Override
    public void onFailure(String paramString) {
        this.activity.loadingDialog.dismiss();
        ToastUtils.show(this.activity, paramString);
        this.activity.openOrderDetail();
    }

    @Override
    public void onNetworkError(VolleyError paramVolleyError) {
        this.activity.loadingDialog.dismiss();
        this.activity.openOrderDetail();
    }
}
