/*
 * Confirm handler for the delay-order pay dialog. It only closes activity.payDialog and makes no
 * request.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class DialogCancelListener implements ConfirmCallback {

    DialogCancelListener(DelayOrderRequestCallback outer) {
        this.outer = outer;
    }

    final DelayOrderRequestCallback outer;

    @Override
    public void onConfirm() {
        outer.activity.payDialog.dismiss();
    }
}
