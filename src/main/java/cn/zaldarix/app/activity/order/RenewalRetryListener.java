/*
 * Left button of the ec00058 conflict dialog. It closes tipDialog, replaces the activity's
 * loadingDialog with a new one, shows it and calls requestCarStatus.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

import lib.common.util.LoadingDialog;

class RenewalRetryListener implements ConfirmCallback {
    final RenewalCheckCallback parent;

    RenewalRetryListener(RenewalCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        this.parent.activity.tipDialog.dismiss();
        this.parent.activity.loadingDialog = null;
        this.parent.activity.loadingDialog = new LoadingDialog(this.parent.activity, "请稍后", false);
        this.parent.activity.loadingDialog.show();
        this.parent.activity.requestCarStatus();
    }
}
