package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class VehicleConfirmListener implements ConfirmCallback {
    final VehicleControlActivity2 activity;

    VehicleConfirmListener(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.cancelOrderDialog.dismiss();
        // The cancel dialog is closed before the cancel-time check (type 1) starts.
        this.activity.queryCarStatus(1);
    }
}
