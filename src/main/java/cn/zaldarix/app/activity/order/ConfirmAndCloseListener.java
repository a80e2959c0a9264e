/*
 * Closes the activity's cancel dialog and then sends the order cancellation request, with no
 * combo-order check or fee reload first.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.CancelCallback;

class ConfirmAndCloseListener implements CancelCallback {

    ConfirmAndCloseListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void onCancel() {
        activity.cancelDialog.dismiss();
        activity.requestCancelOrder();
    }
}
