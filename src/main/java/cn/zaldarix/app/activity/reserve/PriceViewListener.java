/*
 * Bridges the price pay view's two buttons. Confirm requests the time for an order at the
 * activity's current requestStep, and cancel only closes the commit dialog.
 */
package cn.zaldarix.app.activity.reserve;

import cn.zaldarix.app.views.PayViewListener;

class PriceViewListener implements PayViewListener {
    final ReserveCarDetailActivity activity;

    PriceViewListener(ReserveCarDetailActivity reserveCarDetailActivity) {
        this.activity = reserveCarDetailActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.requestTimeForOrder(this.activity.requestStep);
    }

    @Override
    public void onCancel() {
        this.activity.hideCommitDialog();
    }
}
