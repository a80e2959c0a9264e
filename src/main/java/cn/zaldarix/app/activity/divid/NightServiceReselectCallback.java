/*
 * Confirm handler for the missed-pickup notice from NightServiceTimeCheckCallback: after it closes
 * the commit and help dialogs it starts over with fetchServerTime(0).
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class NightServiceReselectCallback implements ConfirmCallback {
    final NightServiceTimeCheckCallback owner;

    NightServiceReselectCallback(NightServiceTimeCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.dismissCommitDialog();
        owner.activity.helpDialog.dismiss();
        owner.activity.fetchServerTime(0);
    }
}
