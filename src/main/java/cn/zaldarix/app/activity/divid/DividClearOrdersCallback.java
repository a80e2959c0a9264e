/*
 * Confirm handler for the order notice dialog: it closes the dialog and opens the order management
 * screen with a clear flag set.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;

import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.tools.ConfirmCallback;

class DividClearOrdersCallback implements ConfirmCallback {
    final OrderDetailCallback owner;

    DividClearOrdersCallback(OrderDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // Reaches the activity through the OrderDetailCallback that created this handler.
        owner.activity.noticeDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClear", true);
        owner.activity.openActivity(OrdersManageActivity.class, bundle);
    }
}
