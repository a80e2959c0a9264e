/*
 * Confirm handler for the unverified-tenant prompt: it closes its own TipDialog and then opens
 * MimeActivity from the submitting screen held by OrderSubmitCallback.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.activity.person.MimeActivity;
import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class MimeRedirectCallback implements ConfirmCallback {
    final OrderSubmitCallback owner;
    final TipDialog dialog;

    MimeRedirectCallback(OrderSubmitCallback owner, TipDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        owner.activity.openActivity(MimeActivity.class);
    }
}
