/*
 * Confirm handler for the refund-in-progress dialog; it reaches the activity's tipDialog through
 * its FreeDepositCheckListener.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class DividRefundDialogCallback implements ConfirmCallback {
    final FreeDepositCheckListener owner;

    DividRefundDialogCallback(FreeDepositCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.owner.tipDialog.dismiss();
    }
}
