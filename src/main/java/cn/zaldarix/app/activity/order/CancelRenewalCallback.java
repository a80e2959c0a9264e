/*
 * Response callback for the renewal-cancel request from VehicleControlActivity2. It changes no
 * activity state beyond dismissing the loading dialog. onStart and onLoading are empty, so nothing
 * shows progress while the request runs.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ResponseCallback;

import com.lidroid.xutils.exception.HttpException;

import lib.common.util.ToastUtils;

/**
 * onResult, onFailure and onError close the loading dialog; onResult also reports the cancel.
 */
class CancelRenewalCallback extends ResponseCallback {

    final VehicleControlActivity2 activity;

    CancelRenewalCallback(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity, "续租订单已取消");
    }

    @Override
    public void onFailure(HttpException error, String result) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onError(String code, String message) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onStart() {
    }
}
