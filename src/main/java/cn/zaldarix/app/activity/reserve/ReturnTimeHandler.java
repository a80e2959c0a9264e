/*
 * Last step of time selection: stores the chosen return time, shows both times in short form and
 * requests a new price for the chosen range.
 */
package cn.zaldarix.app.activity.reserve;

import org.feezu.liuli.timeselector.TimeSelector;

import lib.common.util.DateConverter;
import lib.common.util.Logger;

class ReturnTimeHandler implements TimeSelector.ResultHandler {
    final ReserveCarDetailActivity activity;

    ReturnTimeHandler(ReserveCarDetailActivity reserveCarDetailActivity) {
        this.activity = reserveCarDetailActivity;
    }

    @Override
    public void handle(String str) {
        Logger.debug(ReserveCarDetailActivity.LOG_TAG, "timeSelector========================== : " + str);
        this.activity.returnCarTime = str;
        // takeCarTime was stored earlier by PickupTimeHandler. Both times go from yyyy-MM-dd HH:mm
        // to yy-MM-dd HH:mm, so the four-digit year is cut to its last two digits.
        this.activity.takeTimeView.setText(DateConverter.convert(this.activity.takeCarTime, "yyyy-MM-dd HH:mm", "yy-MM-dd HH:mm"));
        this.activity.returnTimeView.setText(DateConverter.convert(this.activity.returnCarTime, "yyyy-MM-dd HH:mm", "yy-MM-dd HH:mm"));
        this.activity.requestPrice();
    }
}
