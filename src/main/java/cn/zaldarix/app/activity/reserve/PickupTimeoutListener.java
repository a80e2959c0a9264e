/*
 * Confirm action of the overdue take-car tip. It closes the commit dialog and the price dialog,
 * then calls requestServerTime with step 0.
 */
package cn.zaldarix.app.activity.reserve;

import cn.zaldarix.app.tools.ConfirmCallback;

class PickupTimeoutListener implements ConfirmCallback {
    final PickupTimeCallback owner;

    PickupTimeoutListener(PickupTimeCallback pickupTimeCallback) {
        this.owner = pickupTimeCallback;
    }

    @Override
    public void onConfirm() {
        this.owner.activity.hideCommitDialog();
        this.owner.activity.priceDialog.dismiss();
        this.owner.activity.requestServerTime(0);
    }
}
