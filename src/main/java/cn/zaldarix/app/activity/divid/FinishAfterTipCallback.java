/*
 * Confirm handler for the generic failure notice: it closes the shared noticeDialog and then
 * finishes the submitting screen.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class FinishAfterTipCallback implements ConfirmCallback {
    final OrderSubmitCallback owner;

    FinishAfterTipCallback(OrderSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.noticeDialog.dismiss();
        owner.activity.finish();
    }
}
