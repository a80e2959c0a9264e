/*
 * Confirm handler for the unfinished-order notice: it closes the shared noticeDialog and opens
 * OrdersManageActivity with isClear set to true, without finishing the current screen itself.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;

import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.tools.ConfirmCallback;

class OrderListRedirectCallback implements ConfirmCallback {
    final OrderSubmitCallback owner;

    OrderListRedirectCallback(OrderSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.noticeDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClear", true);
        owner.activity.openActivity(OrdersManageActivity.class, bundle);
    }
}
