/*
 * Confirm handler for the pickup and return time dialog: it shows both times without the year,
 * then reloads the price.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;
import lib.common.util.DateConverter;

class DividTimeCallback implements ConfirmCallback {
    final DivideCarDetailActivity2PayAfter activity;

    DividTimeCallback(DivideCarDetailActivity2PayAfter activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.tipDialog.dismiss();
        // Reformats each stored time from yyyy-MM-dd HH:mm to MM-dd HH:mm, which drops the year
        // for display only while the stored strings stay unchanged.
        activity.takeCarTimeText.setText(DateConverter.convertFormat(activity.takeCarTime, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
        activity.returnCarTimeText.setText(DateConverter.convertFormat(activity.returnCarTime, "yyyy-MM-dd HH:mm", "MM-dd HH:mm"));
        // The price reloads only after both labels are updated.
        activity.loadPrice();
    }
}
