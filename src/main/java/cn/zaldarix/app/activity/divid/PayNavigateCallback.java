/*
 * Cancel action of a tip dialog on the pay screen: it dismisses the dialog, then leaves the screen
 * by one of four routes, picked in order from the stored order id, the order type and whether the
 * order is new.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;

import cn.zaldarix.app.activity.order.OrderDetailActivity;
import cn.zaldarix.app.activity.order.ShopOrderNoticeActivity;
import cn.zaldarix.app.tools.CancelCallback;
import cn.zaldarix.app.tools.TipDialog;

import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;

class PayNavigateCallback implements CancelCallback {

    final DividTimePayActivity activity;

    final TipDialog dialog;

    PayNavigateCallback(DividTimePayActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        String orderId = SharedPrefs.get(activity.getApplicationContext(), "longOrderId", "");
        // The first route needs all three: the activity came from a pre-order, a non-empty
        // longOrderId is stored in shared preferences, and it equals this order's id.
        if (activity.comeFromPreOrder && !StringUtils.isEmpty(orderId) && activity.order.orderId.equals(orderId)) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", activity.order.orderId);
            activity.openActivity(ShopOrderNoticeActivity.class, bundle);
        } else if (9 == activity.order.orderType) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", activity.order.orderId);
            bundle.putBoolean("isClear", true);
            activity.startActivityAndFinish(OrderDetailActivity.class, bundle);
        } else {
            if (activity.newOrder) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", activity.order.orderId);
                bundle.putInt("rentType", 1);
                activity.startActivityAndFinish(OrderDetailActivity.class, bundle);
            } else {
                activity.finish();
            }
        }
    }
}
