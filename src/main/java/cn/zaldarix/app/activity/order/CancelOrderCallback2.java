/*
 * Handles the reply to cancelling a renewal order. Both outcomes dismiss the activity's loading
 * indicator. Success then toasts a fixed confirmation, and an error code toasts the server
 * message.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.ToastUtils;

class CancelOrderCallback2 extends ApiCallback {

    CancelOrderCallback2(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void onSuccess(String response) {
        activity.loadingHelper.dismiss();
        ToastUtils.show(activity, "续租订单已取消");
    }

    @Override
    public void onPairResult(String code, String msg) {
        activity.loadingHelper.dismiss();
        ToastUtils.show(activity, msg);
    }

}
