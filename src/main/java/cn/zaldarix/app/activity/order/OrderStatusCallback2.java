/*
 * Handles the reply to the order status request made after locking: it dismisses lockLoadingDialog
 * and picks the next screen from orderChargeType, ignoring the response body.
 */
package cn.zaldarix.app.activity.order;

import android.os.Bundle;

import cn.zaldarix.app.net.ApiCallback;

import com.android.volley.VolleyError;

class OrderStatusCallback2 extends ApiCallback {

    final VehicleControlActivity2 activity;

    OrderStatusCallback2(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.lockLoadingDialog.dismiss();
        // Charge type "0": a combo order ("1") goes straight to the order detail, while any other
        // order shows the evaluation dialog first.
        if ("0".equals(activity.orderChargeType)) {
            if (activity.orderDetail != null && "1".equals(activity.orderDetail.isComboOrder)) {
                activity.goToOrderDetail();
            } else {
                activity.showEvaluateDialog();
            }
        } else if ("1".equals(activity.orderChargeType)) {
            Bundle payOrder = new Bundle();
            payOrder.putString("orderId", activity.orderId);
            activity.startActivityAndFinish(OrderDetailPayAfterActivity.class, payOrder);
        }
    }

    @Override
    public void onError(String code, String message) {
        activity.lockLoadingDialog.dismiss();
    }

    @Override
    public void onVolleyError(VolleyError error) {
        activity.lockLoadingDialog.dismiss();
    }

}
