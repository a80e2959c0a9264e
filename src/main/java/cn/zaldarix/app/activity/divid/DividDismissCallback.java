/*
 * Cancel handler that closes the order notice dialog reached through its OrderDetailCallback.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.CancelCallback;

class DividDismissCallback implements CancelCallback {
    final OrderDetailCallback owner;

    DividDismissCallback(OrderDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.activity.noticeDialog.dismiss();
    }
}
