/*
 * Confirming the reminder dialog of OrderDetailActivity only dismisses it; nothing about the order
 * changes.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class OrderDetailDialogDismissListener implements ConfirmCallback {
    final OrderDetailActivity activity;

    OrderDetailDialogDismissListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.reminderDialog.dismiss();
    }
}
