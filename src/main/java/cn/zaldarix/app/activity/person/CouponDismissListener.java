/*
 * Confirm handler that closes the TipDialog passed to its constructor, so it works for dialogs the
 * activity does not keep in a field.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class CouponDismissListener implements ConfirmCallback {
    final CouponActivity couponActivity;
    final TipDialog dialog;

    CouponDismissListener(CouponActivity couponActivity, TipDialog dialog) {
        this.couponActivity = couponActivity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
    }
}
