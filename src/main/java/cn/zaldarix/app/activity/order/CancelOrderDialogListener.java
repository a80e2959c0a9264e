/*
 * Confirm action of the rentDialog that DelayOrderRequestCallback raises for code ec00058: it
 * closes that dialog, shows a newly built loading dialog and starts loadRefundInfo.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;
import lib.common.util.LoadingDialog;

class CancelOrderDialogListener implements ConfirmCallback {
    final DelayOrderRequestCallback parent;

    CancelOrderDialogListener(DelayOrderRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick() {
        parent.activity.rentDialog.dismiss();
        parent.activity.loadingHelper = null;
        // A new LoadingDialog is built on every click, so later dismiss calls on loadingHelper act
        // on this one.
        parent.activity.loadingHelper = new LoadingDialog(parent.activity, "请稍后", false);
        parent.activity.loadingHelper.show();

        parent.activity.loadRefundInfo();

    }
}
