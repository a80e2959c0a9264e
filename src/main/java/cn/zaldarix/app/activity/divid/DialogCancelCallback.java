/*
 * Cancel handler for the unfinished-order notice: it just closes the submitting screen's shared
 * noticeDialog.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.CancelCallback;

class DialogCancelCallback implements CancelCallback {
    final OrderSubmitCallback owner;

    DialogCancelCallback(OrderSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.activity.noticeDialog.dismiss();
    }
}
