/*
 * Confirm handler for the missed-pickup notice from PickupTimeCheckCallback: it closes the commit
 * and help dialogs and calls fetchServerTime(0) to start over.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class OverdueTimeConfirmCallback implements ConfirmCallback {
    final PickupTimeCheckCallback owner;

    OverdueTimeConfirmCallback(PickupTimeCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.dismissCommitDialog();
        owner.activity.helpDialog.dismiss();
        owner.activity.fetchServerTime(0);
    }
}
