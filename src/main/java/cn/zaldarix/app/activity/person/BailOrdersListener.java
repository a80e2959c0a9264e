/*
 * Confirm handler for the bail error dialog: it closes the notice dialog, then opens the order
 * management screen from the bail activity.
 */
package cn.zaldarix.app.activity.person;

import android.content.Intent;
import android.os.Bundle;

import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.tools.ConfirmCallback;

class BailOrdersListener implements ConfirmCallback {
    final BailRequestCallback bailCallback;

    BailOrdersListener(BailRequestCallback bailCallback) {
        this.bailCallback = bailCallback;
    }

    @Override
    public void onConfirm() {
        bailCallback.bailActivity.noticeDialog.dismiss();
        Intent orderMngIntent = new Intent(bailCallback.bailActivity, OrdersManageActivity.class);
        Bundle bundle = new Bundle();
        // The flag travels under the key "bail" in the extras bundle, so the receiving screen must
        // read that exact key.
        bundle.putBoolean("bail", true);
        orderMngIntent.putExtras(bundle);
        bailCallback.bailActivity.startActivity(orderMngIntent);
    }
}
