/*
 * Confirm handler that only dismisses the screen's shared tipDialog and starts no navigation or
 * request.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class ConfirmCallbackAfterPay implements ConfirmCallback {
    final DivideCarDetailActivity2PayAfter owner;

    ConfirmCallbackAfterPay(DivideCarDetailActivity2PayAfter owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.tipDialog.dismiss();
    }
}
