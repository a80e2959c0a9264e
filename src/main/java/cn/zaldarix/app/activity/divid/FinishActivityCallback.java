/*
 * Confirm handler for the restricted-account prompt: it closes its own TipDialog and then finishes
 * the submitting screen, so no retry starts from it.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class FinishActivityCallback implements ConfirmCallback {
    final OrderSubmitCallback owner;
    final TipDialog dialog;

    FinishActivityCallback(OrderSubmitCallback owner, TipDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        owner.activity.finish();
    }
}
