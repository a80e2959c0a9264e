/*
 * Opens the return store location from the loaded order detail. It passes latitude, longitude,
 * address and a missing-location message, with false as the last flag where the pick-up listener
 * passes true.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

class OrderDetailReturnCarMapListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailReturnCarMapListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before the detail has loaded, the tap does nothing.
        if (activity.orderDetail != null) {
            activity.gotoStationLocation(activity.orderDetail.returnCarStoreLatitude,
                    activity.orderDetail.returnCarStoreLongitude,
                    activity.orderDetail.returnCarStoreAddress, true,
                    "没有还车门店的地理位置信息", false);
        }
    }
}
