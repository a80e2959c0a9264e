/*
 * Retry action for a failed vehicle command that resends it, reading the activity's control type
 * at click time rather than when the listener was created.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

import cn.zaldarix.app.manager.ViewClickCallback;

class ControlActionClickListener implements ViewClickCallback {

    final ControlCallback callback;

    ControlActionClickListener(ControlCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewClick(View view) {
        final int controlType = callback.activity.controlType;
        // Type 5 goes through the return-car dialog instead of being sent directly, types 1 to 4
        // are resent at once, and any other value does nothing.
        if (5 == controlType) {
            callback.activity.returnCarDialog.show();
        } else if (1 <= controlType && controlType <= 5) {
            callback.activity.sendVehicleControl(controlType);
        }
    }
}
