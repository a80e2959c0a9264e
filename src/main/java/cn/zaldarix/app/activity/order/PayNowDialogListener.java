/*
 * Confirm action of PayClickListener's type-7 prompt; it pays with that listener's orderId and
 * type, and cancel does nothing.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.DialogCallback;

class PayNowDialogListener implements DialogCallback {
    final PayClickListener parent;

    PayNowDialogListener(PayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        parent.activity.gotoPay(parent.orderId, parent.type);
    }
}
