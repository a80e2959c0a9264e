/*
 * Left button of the contact dialog from DelayOrderRequestCallback.onResultError; it only
 * dismisses the activity's payDialog.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class DismissDialogListener implements ConfirmCallback {
    final DelayOrderRequestCallback parent;

    DismissDialogListener(DelayOrderRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick() {
        parent.activity.payDialog.dismiss();
    }
}
