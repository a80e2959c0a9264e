/*
 * Toolbar back callback that hands the back press to the map activity's handleBack.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ToolbarBackCallback;

class MapRetryCallback implements ToolbarBackCallback {
    final DividTimeMapActivity2 activity;

    MapRetryCallback(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.handleBack();
    }
}
