/*
 * Confirm-button handler that only closes the activity's shared tipDialog.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class DividCancelCallback implements ConfirmCallback {
    final DivideCarDetailActivity2PayAfter activity;

    DividCancelCallback(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.tipDialog.dismiss();
    }
}
