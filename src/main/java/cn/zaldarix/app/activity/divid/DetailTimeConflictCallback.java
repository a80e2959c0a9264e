/*
 * Confirm action for the time-conflict dialog: it closes both the commit dialog and the price tip
 * dialog of the parent's activity.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class DetailTimeConflictCallback implements ConfirmCallback {
    final DetailCheckCallback parent;

    DetailTimeConflictCallback(DetailCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.activity.dismissCommitDialog();
        parent.activity.priceTipDialog.dismiss();
    }
}
