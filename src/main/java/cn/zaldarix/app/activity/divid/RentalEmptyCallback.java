/*
 * A DialogCallback whose start and end hooks do nothing, for callers that need the interface but
 * no reaction.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.DialogCallback;

class RentalEmptyCallback implements DialogCallback {
    final DividTimeRentalActivity2 activity;

    RentalEmptyCallback(DividTimeRentalActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
    }
}
