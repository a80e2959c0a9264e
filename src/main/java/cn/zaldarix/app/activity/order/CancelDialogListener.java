/*
 * Confirm callback that only dismisses the activity's tipDialog, leaving every other part of the
 * vehicle control screen unchanged.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class CancelDialogListener implements ConfirmCallback {

    final VehicleControlActivity2 activity;

    CancelDialogListener(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.tipDialog.dismiss();
    }
}
