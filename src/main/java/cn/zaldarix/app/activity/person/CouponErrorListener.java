/*
 * Confirm handler for the coupon error dialog from CouponApplyCallback; clicking it closes exactly
 * the TipDialog instance it was constructed with.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class CouponErrorListener implements ConfirmCallback {
    final CouponApplyCallback callback;
    final TipDialog dialog;

    CouponErrorListener(CouponApplyCallback callback, TipDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
    }
}
