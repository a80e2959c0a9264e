/*
 * Confirm callback for the return-failure dialog that ControlCallback builds; it dismisses
 * whatever dialog confirmDialog now holds.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class ReturnFailDismissListener implements ConfirmCallback {

    final ControlCallback callback;

    ReturnFailDismissListener(ControlCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        callback.activity.confirmDialog.dismiss();
    }
}
