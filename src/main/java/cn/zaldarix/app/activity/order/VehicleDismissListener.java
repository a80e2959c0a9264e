/*
 * Cancel action of cancelOrderDialog. It closes the dialog without checking the car status or
 * cancelling anything.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.CancelCallback;

class VehicleDismissListener implements CancelCallback {
    final VehicleControlActivity2 activity;

    VehicleDismissListener(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.cancelOrderDialog.dismiss();
    }
}
