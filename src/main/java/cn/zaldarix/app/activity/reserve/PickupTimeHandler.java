/*
 * Receives the take-car time chosen in TimeSelector, logs it and stores it in takeCarTime. It then
 * opens the return-car picker at once, so the two times are picked one after the other.
 */
package cn.zaldarix.app.activity.reserve;

import org.feezu.liuli.timeselector.TimeSelector;

import lib.common.util.Logger;

class PickupTimeHandler implements TimeSelector.ResultHandler {
    final ReserveCarDetailActivity activity;

    PickupTimeHandler(ReserveCarDetailActivity reserveCarDetailActivity) {
        this.activity = reserveCarDetailActivity;
    }

    @Override
    public void handle(String str) {
        Logger.debug(ReserveCarDetailActivity.LOG_TAG, "timeSelector========================== : " + str);
        this.activity.takeCarTime = str;
        this.activity.showReturnCarPicker();
    }
}
