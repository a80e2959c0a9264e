/*
 * Confirm action of the cancel-fee dialog built by CancelOrderCallback3: it closes the shared
 * commonDialog, then branches on the order's isComboOrder flag.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class CancelConfirmListener implements ConfirmCallback {
    final CancelOrderCallback3 parent;

    CancelConfirmListener(CancelOrderCallback3 parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        this.parent.activity.commonDialog.dismiss();
        // Only "1" and "0" act, so any other value just closes the dialog. Here isPageActive=false
        // makes a successful cancel finish the screen.
        if (this.parent.activity.orderDetail.isComboOrder.equals("1")) {
            this.parent.activity.isPageActive = false;
            this.parent.activity.cancelOrderRequest();
        } else if (this.parent.activity.orderDetail.isComboOrder.equals("0")) {
            this.parent.activity.requestReturnCar();
        }
    }
}
