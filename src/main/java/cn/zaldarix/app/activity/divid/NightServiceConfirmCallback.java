/*
 * Confirm handler for the night-service notice from NightServiceTimeCheckCallback: it closes the
 * commit dialog and the help dialog and fetches no new time.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class NightServiceConfirmCallback implements ConfirmCallback {
    final NightServiceTimeCheckCallback owner;

    NightServiceConfirmCallback(NightServiceTimeCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.dismissCommitDialog();
        owner.activity.helpDialog.dismiss();
    }
}
