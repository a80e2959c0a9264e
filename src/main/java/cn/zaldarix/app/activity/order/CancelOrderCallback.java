/*
 * Handles the reply to a cancel request sent from OrderDetailActivity; both outcomes close the
 * loading dialog first. Success shows a toast, calls submitRemark when autoRefresh is set, and
 * then queues handler message 0.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.ToastUtils;

class CancelOrderCallback extends ApiCallback {
    final OrderDetailActivity activity;

    CancelOrderCallback(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.loadingHelper.dismiss();
        ToastUtils.show(activity.getApplication(), "取消订单成功");

        if (activity.autoRefresh) {
            activity.submitRemark();
        }

        // The time argument is a delay from now, so message 0
        // is delivered one second later.
        activity.handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onFailure(String code, String message) {
        activity.loadingHelper.dismiss();
        // A failure shows the error together with a retry action built on this callback.
        activity.showError(code, message, new CancelOrderRetryListener(this));
    }
}
