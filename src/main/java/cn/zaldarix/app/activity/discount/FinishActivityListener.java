/*
 * Toolbar back callback that closes the discount screen by calling finish on the activity it
 * holds.
 */
package cn.zaldarix.app.activity.discount;

import cn.zaldarix.app.tools.ToolbarBackCallback;

class FinishActivityListener implements ToolbarBackCallback {

    final DiscountActivity2 activity;

    @Override
    public void onBack() {
        activity.finish();
    }

    FinishActivityListener(DiscountActivity2 activity) {
        this.activity = activity;
    }
}
