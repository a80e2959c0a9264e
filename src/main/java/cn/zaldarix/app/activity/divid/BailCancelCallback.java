/*
 * Cancel handler for the deposit prompt built by OrderSubmitCallback: it only closes the TipDialog
 * it was given and leaves the screen and the order as they are.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.CancelCallback;
import cn.zaldarix.app.tools.TipDialog;

class BailCancelCallback implements CancelCallback {
    final OrderSubmitCallback owner;
    final TipDialog dialog;

    BailCancelCallback(OrderSubmitCallback owner, TipDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
