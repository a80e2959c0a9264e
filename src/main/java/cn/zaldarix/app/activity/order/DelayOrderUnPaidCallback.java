/*
 * Handles the reply to cancelling an unpaid renewal order on DelayOrderUnPaidActivity. A success
 * shows a cancelled toast and closes the screen. onResult and onFailure only dismiss the loading
 * dialog, and the progress and start hooks do nothing.
 */
package cn.zaldarix.app.activity.order;

import com.lidroid.xutils.exception.HttpException;

import cn.zaldarix.app.tools.ResponseCallback;

import lib.common.util.ToastUtils;

class DelayOrderUnPaidCallback extends ResponseCallback {
    final DelayOrderUnPaidActivity activity;

    DelayOrderUnPaidCallback(DelayOrderUnPaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String code, String result) {
        // The code and result arguments are not checked, so any success callback counts as a
        // completed cancel.
        activity.loadingDialog.dismiss();
        ToastUtils.showToast(activity, "续租订单已取消");
        activity.finish();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onStart() {

    }
}
