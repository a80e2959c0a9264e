/*
 * Handles the order detail request of OrderDetailActivity. Success parses the body into
 * orderDetail and redraws the screen by status. An error shows the activity's error view with a
 * retry that reloads.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.bean.OrderDetailBean;
import cn.zaldarix.app.net.ApiCallback;

import lib.common.util.JsonUtils;
import lib.common.util.Logger;

class OrderDetailLoadCallback extends ApiCallback {
    final OrderDetailActivity activity;

    OrderDetailLoadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.loadingHelper.dismiss();
        Logger.d(OrderDetailActivity.TAG, result);
        // Assigned before the check, so a null parse clears the earlier detail while the screen
        // keeps showing it.
        activity.orderDetail = JsonUtils.fromJson(result, OrderDetailBean.class);
        if (activity.orderDetail != null) {
            Logger.d(OrderDetailActivity.TAG, "获取到了订单详情信息,刷新界面显示");
            activity.refreshByStatus();
        }
    }

    @Override
    public void onError(String code, String message) {
        activity.loadingHelper.dismiss();
        // Wrapping this callback lets the retry reach the same activity and restart its loading
        // indicator.
        activity.showError(code, message, new OrderDetailRetryListener(this));
    }
}
