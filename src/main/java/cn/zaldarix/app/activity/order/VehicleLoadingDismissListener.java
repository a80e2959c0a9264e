/*
 * Confirm action of the activity's tipDialog. It only dismisses that dialog.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class VehicleLoadingDismissListener implements ConfirmCallback {
    final VehicleControlActivity2 activity;

    VehicleLoadingDismissListener(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.tipDialog.dismiss();
    }
}
