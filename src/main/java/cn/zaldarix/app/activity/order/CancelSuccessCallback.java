package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;

import lib.common.util.ToastUtils;

class CancelSuccessCallback extends ApiCallback {
    final VehicleControlActivity2 activity;

    CancelSuccessCallback(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtils.show(this.activity.getApplication(), "取消订单成功");
        // true means the cancel came from the reasons dialog, so the reason is submitted. false, set
        // by CancelConfirmListener, closes the screen.
        if (this.activity.isPageActive)
            this.activity.submitComplaint();
        else
            this.activity.finish();
    }

    @Override
    public void onError(String code, String message) {
        this.activity.cancelLoadingDialog.dismiss();
        // The error view's retry re-sends the cancellation.
        this.activity.showError(code, message, new CancelRetryListener(this));
    }
}
