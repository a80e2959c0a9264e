/*
 * Confirm handler for the deposit prompt: it closes its own TipDialog, then opens BailActivity
 * through the submitting screen that OrderSubmitCallback holds.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.activity.person.BailActivity;
import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class BailRedirectCallback implements ConfirmCallback {
    final OrderSubmitCallback owner;
    final TipDialog dialog;

    BailRedirectCallback(OrderSubmitCallback owner, TipDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        owner.activity.openActivity(BailActivity.class);
    }
}
