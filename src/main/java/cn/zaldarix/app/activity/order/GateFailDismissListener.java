/*
 * Confirm callback for the lock-failure dialog that ControlCallback builds; it dismisses whatever
 * dialog confirmDialog currently holds.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class GateFailDismissListener implements ConfirmCallback {

    final ControlCallback callback;

    GateFailDismissListener(ControlCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        callback.activity.confirmDialog.dismiss();
    }
}
