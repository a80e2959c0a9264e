/*
 * Confirm action for the expired-take-time dialog: it closes both dialogs, then asks the activity
 * for the server time again with 0.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class DetailTimeExpiredCallback implements ConfirmCallback {
    final DetailCheckCallback parent;

    DetailTimeExpiredCallback(DetailCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.activity.dismissCommitDialog();
        parent.activity.priceTipDialog.dismiss();
        parent.activity.fetchServerTime(0);
    }
}
