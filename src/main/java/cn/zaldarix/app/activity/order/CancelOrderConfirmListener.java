/*
 * Runs when the user chooses to continue in the paid-cancellation dialog: it closes the dialog,
 * then branches on the order's combo flag.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.CancelCallback;

class CancelOrderConfirmListener implements CancelCallback {

    @Override
    public void onCancel() {
        outer.activity.cancelDialog.dismiss();
        // A combo order ("1") turns auto refresh off and reloads the fee detail, and a plain order
        // ("0") is cancelled directly. Any other value does nothing, and isComboOrder must be
        // non-null.
        if (outer.activity.orderDetail.isComboOrder.equals("1")) {
            outer.activity.autoRefresh = false;
            outer.activity.loadFeeDetail();
        } else if (outer.activity.orderDetail.isComboOrder.equals("0")) {
            outer.activity.requestCancelOrder();
        }
    }

    CancelOrderConfirmListener(CancelOrderRequestCallback outer) {
        this.outer = outer;
    }

    final CancelOrderRequestCallback outer;
}
