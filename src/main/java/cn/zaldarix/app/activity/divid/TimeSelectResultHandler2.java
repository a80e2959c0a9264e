/*
 * Second step of the time picking: it logs the chosen time, stores it as returnCarTime and then
 * runs the activity's rental-time validation.
 */
package cn.zaldarix.app.activity.divid;

import org.feezu.liuli.timeselector.TimeSelector;

import lib.common.util.Logger;

class TimeSelectResultHandler2 implements TimeSelector.ResultHandler {
    final DivideCarDetailActivity2 activity;

    TimeSelectResultHandler2(DivideCarDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String time) {
        Logger.d(DivideCarDetailActivity2.TAG7, "timeSelector========================== : " + time);
        activity.returnCarTime = time;
        activity.validateRentTime();
    }
}
