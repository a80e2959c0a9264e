/*
 * Feeds the order status reply into updateRedTips. Success passes the response text, and a paired
 * error or a network error passes the string "-1", so updateRedTips gets a value on every outcome.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

class OrderStatusCallback extends ApiCallback {

    OrderStatusCallback(OrdersManageActivity activity) {
        this.activity = activity;
    }

    final OrdersManageActivity activity;

    @Override
    public void onSuccess(String response) {
        activity.updateRedTips(response);
    }

    @Override
    public void onPairResult(String code, String msg) {
        activity.updateRedTips("-1");
    }

    @Override
    public void onError(VolleyError error) {
        activity.updateRedTips("-1");
    }

}
