/*
 * Same steps as OrderListRedirectCallback, used for the ec00081 notice: it closes noticeDialog,
 * then opens OrdersManageActivity with isClear set to true.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Bundle;

import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.tools.ConfirmCallback;

class OrderListRedirectCallback2 implements ConfirmCallback {
    final OrderSubmitCallback owner;

    OrderListRedirectCallback2(OrderSubmitCallback owner) {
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
