/*
 * Click handler that leaves the current screen for the order detail through goToOrderDetail.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final VehicleControlActivity2 activity;

    SubmitClickListener(VehicleControlActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToOrderDetail();
    }
}
