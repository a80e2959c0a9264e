/*
 * Confirm handler for the success hint dialog from CouponApplyCallback; it dismisses the TipDialog
 * given at construction and does nothing else.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class CouponHintListener implements ConfirmCallback {
    final CouponApplyCallback callback;
    final TipDialog dialog;

    CouponHintListener(CouponApplyCallback callback, TipDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
    }
}
