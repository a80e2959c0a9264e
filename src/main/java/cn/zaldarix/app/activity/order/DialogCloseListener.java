/*
 * Confirm action for the one-button TipDialog that CancelOrderCallback3 creates for each ec00095
 * error. It holds that local dialog itself so it can close it.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class DialogCloseListener implements ConfirmCallback {
    final CancelOrderCallback3 parent;
    final TipDialog dialog;

    DialogCloseListener(CancelOrderCallback3 parent, TipDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        this.dialog.dismiss();
    }
}
