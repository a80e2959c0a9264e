/*
 * Confirm action of returnCarDialog. It starts locating and sets isDelayChecked, so
 * VehicleLocationCallback sends the return-car command once a position arrives.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class VehicleLoadingStartListener implements ConfirmCallback {
    final VehicleControlActivity2 activity;

    VehicleLoadingStartListener(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.returnCarDialog.dismiss();
        this.activity.isDelayChecked = true;
        this.activity.startLocating();
        // commandLoadingDialog may not exist yet, so its message is updated only when it does.
        if (this.activity.commandLoadingDialog != null)
            this.activity.commandLoadingDialog.setMessage("开足马力加载(15s)...");
    }
}
