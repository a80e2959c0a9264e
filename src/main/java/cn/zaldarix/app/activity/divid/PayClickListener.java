/*
 * Click listener that sends the pay activity back to order detail, the same exit a successful
 * evaluation submit takes.
 */
package cn.zaldarix.app.activity.divid;

import android.view.View;

class PayClickListener implements View.OnClickListener {

    final DividTimePayActivity activity;

    PayClickListener(DividTimePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backToOrderDetail();
    }
}
