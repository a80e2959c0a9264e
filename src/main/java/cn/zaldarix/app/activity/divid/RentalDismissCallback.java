/*
 * Confirm action for a tip dialog on the rental list screen; confirming only dismisses the dialog
 * passed in, with no change to the activity.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class RentalDismissCallback implements ConfirmCallback {

    final DividTimeRentalActivity2 activity;

    final TipDialog dialog;

    RentalDismissCallback(DividTimeRentalActivity2 activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
    }
}
