/*
 * ResponseCallback for the order status request that passes a successful response to
 * updateRedTips. Errors, failures, progress and start events are all ignored, so the red tips stay
 * unchanged when the request fails.
 */
package cn.zaldarix.app.activity.order;

import com.lidroid.xutils.exception.HttpException;

import cn.zaldarix.app.tools.ResponseCallback;

class OrdersRequestCallback extends ResponseCallback {

    OrdersRequestCallback(OrdersManageActivity activity) {
        this.activity = activity;
    }

    final OrdersManageActivity activity;

    @Override
    public void onResult(String response) {
        activity.updateRedTips(response);
    }

    @Override
    public void onError(String code, String message) {

    }

    @Override
    public void onFailure(HttpException error, String message) {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onStart() {

    }

}
