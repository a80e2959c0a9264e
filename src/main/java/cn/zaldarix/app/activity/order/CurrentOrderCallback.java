/*
 * Reply handler for an OrderDetailActivity request. On success it stores false under the
 * "currentOrder" preference, closes the loading dialog and queues handler message 1 after 500 ms.
 * On failure it closes the dialog and passes the message to onWarning.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;
import lib.common.util.SharedPrefs;

class CurrentOrderCallback extends ApiCallback {
    final OrderDetailActivity activity;

    CurrentOrderCallback(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        SharedPrefs.putBoolean(activity.getApplicationContext(), "currentOrder", false);

        activity.loadingHelper.dismiss();
        activity.handler.sendEmptyMessageDelayed(1,500);
    }

    @Override
    public void onFailure(String code, String message) {
        activity.loadingHelper.dismiss();
        super.onWarning(message);
    }
}
