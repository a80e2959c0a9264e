/*
 * Confirm handler for the one-button notice dialog shown on code ec00095. It closes exactly the
 * dialog passed in, which is a local dialog and not the activity's cancelDialog.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class MessageDismissListener implements ConfirmCallback {

    @Override
    public void onConfirm() {
        dialog.dismiss();
    }

    MessageDismissListener(CancelOrderRequestCallback outer, TipDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    final CancelOrderRequestCallback outer;
    final TipDialog dialog;
}
