/*
 * Cancel-button handler for the activity's tip dialog: it closes the dialog and sends the user to
 * BailActivity.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.activity.person.BailActivity;
import cn.zaldarix.app.tools.CancelCallback;

class DividBailCallback implements CancelCallback {
    final DivideCarDetailActivity2PayAfter activity;

    DividBailCallback(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.tipDialog.dismiss();
        // Set before the new screen opens, so the flag is already in place when the user comes
        // back.
        activity.loginPending = true;
        activity.openActivity(BailActivity.class);
    }
}
