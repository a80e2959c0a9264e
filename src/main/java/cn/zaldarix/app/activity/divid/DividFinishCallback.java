/*
 * Confirm handler that closes the order notice dialog and then finishes the owning activity.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class DividFinishCallback implements ConfirmCallback {
    final OrderDetailCallback owner;

    DividFinishCallback(OrderDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.noticeDialog.dismiss();
        // The dialog is dismissed before finish, so it is closed before its window goes away.
        owner.activity.finish();
    }
}
