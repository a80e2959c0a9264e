/*
 * Starts ViolationActivity with the order id read from orderDetail and the activity's rent type,
 * both as string extras.
 */
package cn.zaldarix.app.activity.order;

import android.os.Bundle;
import android.view.View;

class OrderDetailViolationRentListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailViolationRentListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putString("orderId", activity.orderDetail.orderId);
        // The rent type is sent as text, so 3 arrives as "3" under "rentType".
        data.putString("rentType", activity.rentType + "");
        activity.openActivity(ViolationActivity.class, data);
    }
}
