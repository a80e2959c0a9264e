/*
 * Confirm action for a tip dialog on the pay screen; confirming only dismisses the dialog it was
 * built with, leaving the activity unchanged.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class PayDismissCallback implements ConfirmCallback {

    final DividTimePayActivity activity;

    final TipDialog dialog;

    PayDismissCallback(DividTimePayActivity activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
    }
}
