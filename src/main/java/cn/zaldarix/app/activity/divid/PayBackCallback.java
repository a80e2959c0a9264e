/*
 * Routes the toolbar back action to the pay activity's onBackPressed, so toolbar back behaves like
 * the system back key.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ToolbarBackCallback;

class PayBackCallback implements ToolbarBackCallback {

    final DividTimePayActivity activity;

    PayBackCallback(DividTimePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }
}
