/*
 * Confirm handler that closes the activity's current cancelDialog and does nothing else, so the
 * order stays as it is.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class DialogDismissListener implements ConfirmCallback {

    DialogDismissListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void onConfirm() {
        activity.cancelDialog.dismiss();
    }
}
