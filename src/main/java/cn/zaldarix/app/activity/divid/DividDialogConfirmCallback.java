/*
 * Dismisses the tip dialog it was built with when the user confirms.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class DividDialogConfirmCallback implements ConfirmCallback {
    final RentalCarListCallback outerActivity;
    final TipDialog dialog;

    DividDialogConfirmCallback(RentalCarListCallback caller, TipDialog dialog) {
        this.outerActivity = caller;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
    }
}
