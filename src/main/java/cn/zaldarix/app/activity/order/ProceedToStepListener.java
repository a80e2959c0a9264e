/*
 * Confirm callback that dismisses tipDialog and then switches the right button to mode 2, in that
 * order.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;

class ProceedToStepListener implements ConfirmCallback {

    final VehicleControlActivity2 activity;

    ProceedToStepListener(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.tipDialog.dismiss();
        activity.setRightButtonMode(2);
    }

}
