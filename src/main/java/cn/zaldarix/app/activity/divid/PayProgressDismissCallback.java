/*
 * Confirm action that dismisses the activity's tipDialog field, whichever dialog that field holds
 * at confirm time.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;

class PayProgressDismissCallback implements ConfirmCallback {

    final DividTimePayActivity activity;

    PayProgressDismissCallback(DividTimePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.tipDialog.dismiss();
    }
}
