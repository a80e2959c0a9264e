/*
 * Confirm action of DelayOrderActivity's price dialog. It only closes priceDialog and sends no
 * request.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class DelayOrderDismissListener implements ConfirmCallback {
    final DelayOrderActivity activity;

    DelayOrderDismissListener(DelayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.priceDialog.dismiss();
    }
}
