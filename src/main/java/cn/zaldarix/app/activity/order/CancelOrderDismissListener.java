/*
 * Backs the give-up button of the paid-cancellation dialog built in CancelOrderRequestCallback,
 * only closing that dialog and leaving the order untouched.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class CancelOrderDismissListener implements ConfirmCallback {

    @Override
    public void onConfirm() {
        outer.activity.cancelDialog.dismiss();
    }

    CancelOrderDismissListener(CancelOrderRequestCallback outer) {
        this.outer = outer;
    }

    final CancelOrderRequestCallback outer;
}
