/*
 * Cancel callback for the return-car confirmation dialog that just dismisses it and takes no other
 * action.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.CancelCallback;

class DialogDismissListener2 implements CancelCallback {

    final VehicleControlActivity2 activity;

    DialogDismissListener2(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.returnCarDialog.dismiss();
    }
}
