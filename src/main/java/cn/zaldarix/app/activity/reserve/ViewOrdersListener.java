/*
 * Confirm action of the unfinished-order prompt. It closes insuranceDialog and opens the order
 * management screen, passing a bundle with isClear set to true.
 */
package cn.zaldarix.app.activity.reserve;

import android.os.Bundle;

import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.tools.ConfirmCallback;

class ViewOrdersListener implements ConfirmCallback {
    final UnfinishedOrderCallback parent;

    ViewOrdersListener(UnfinishedOrderCallback unfinishedOrderCallback) {
        this.parent = unfinishedOrderCallback;
    }

    @Override
    public void onConfirm() {
        this.parent.activity.insuranceDialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isClear", true);
        this.parent.activity.openActivity(OrdersManageActivity.class, bundle);
    }
}
