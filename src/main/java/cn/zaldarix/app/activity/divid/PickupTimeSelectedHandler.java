/*
 * Stores the picked pickup time and clears returnCarTime, so a return time chosen for an earlier
 * pickup is dropped. The label shows the time reformatted from yyyy-MM-dd HH:mm to MM-dd HH:mm.
 */
package cn.zaldarix.app.activity.divid;

import org.feezu.liuli.timeselector.TimeSelector;

import lib.common.util.DateConverter;

class PickupTimeSelectedHandler implements TimeSelector.ResultHandler {
    final DivideCarDetailActivity2PayAfter activity;

    PickupTimeSelectedHandler(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public void handle(String time) {
        activity.takeCarTime = time;
        activity.returnCarTime = "";
        activity.takeCarTimeText.setText(DateConverter.convert(activity.takeCarTime, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
    }
}
