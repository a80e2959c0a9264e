/*
 * First step of the time picking: it stores the chosen time as the activity's takeCarTime and then
 * opens the return-time picker.
 */
package cn.zaldarix.app.activity.divid;

import org.feezu.liuli.timeselector.TimeSelector;

class TimeSelectResultHandler implements TimeSelector.ResultHandler {
    final DivideCarDetailActivity2 activity;

    TimeSelectResultHandler(DivideCarDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String time) {
        activity.takeCarTime = time;
        activity.showReturnCarPicker();
    }
}
