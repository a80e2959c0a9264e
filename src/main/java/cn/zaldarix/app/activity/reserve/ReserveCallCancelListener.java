/*
 * Confirm callback given to the store-phone dialog; it closes the activity's shared dialog without
 * placing a call.
 */
package cn.zaldarix.app.activity.reserve;

import cn.zaldarix.app.tools.ConfirmCallback;

class ReserveCallCancelListener implements ConfirmCallback {
    final ReserveOrderSuccessActivity activity;

    ReserveCallCancelListener(ReserveOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.dialog.dismiss();
    }
}
