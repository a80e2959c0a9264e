/*
 * Confirm handler that closes the order notice dialog and asks AppManager to finish the activities
 * it tracks under finishDividActivities.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.tools.ConfirmCallback;

class DividReleaseCallback implements ConfirmCallback {
    final OrderDetailCallback owner;

    DividReleaseCallback(OrderDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before the activities close, so it does not outlive its window.
        owner.activity.noticeDialog.dismiss();
        AppManager.getInstance().finishDividActivities();
    }
}
