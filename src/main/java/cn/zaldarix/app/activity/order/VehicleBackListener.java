/*
 * Toolbar back callback that routes the toolbar arrow through onBackPressed, so both back paths
 * behave the same way.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ToolbarBackCallback;

class VehicleBackListener implements ToolbarBackCallback {
    final VehicleControlActivity2 activity;

    VehicleBackListener(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        this.activity.onBackPressed();
    }
}
