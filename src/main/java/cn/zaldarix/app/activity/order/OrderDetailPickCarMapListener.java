/*
 * Opens the pick-up store location from the loaded order detail. It passes the store's latitude,
 * longitude and address, plus a message for when no location is known.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

class OrderDetailPickCarMapListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailPickCarMapListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Before the detail has loaded, the tap does nothing.
        if (activity.orderDetail != null) {
            activity.gotoStationLocation(activity.orderDetail.pickCarStoreLatitude,
                    activity.orderDetail.pickCarStoreLongitude,
                    activity.orderDetail.pickCarStoreAddress, true,
                    "没有取车门店的地理位置信息", true);
        }
    }
}
