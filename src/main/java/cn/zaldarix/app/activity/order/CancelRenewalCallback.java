package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ResponseCallback;

import com.lidroid.xutils.exception.HttpException;

import lib.common.util.ToastUtils;

/**
 * onResult, onFailure and onError close the loading dialog; onResult also reports the cancel.
 */
class CancelRenewalCallback extends ResponseCallback {

    final VehicleControlActivity2 activity;

    CancelRenewalCallback(VehicleControlActivity2 paramVehicleControlActivity2) {
        this.activity = paramVehicleControlActivity2;
    }

    @Override
    public void onResult(String paramString) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity, "续租订单已取消");
    }

    @Override
    public void onFailure(HttpException paramException, String paramString) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onLoading(long paramLong1, long paramLong2, boolean paramBoolean) {
    }

    @Override
    public void onError(String paramString1, String paramString2) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onStart() {
    }
}
