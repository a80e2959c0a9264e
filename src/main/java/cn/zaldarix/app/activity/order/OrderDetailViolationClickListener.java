/*
 * Opens ViolationDetailActivity for the current order, passing orderId from the activity field and
 * the rent type as an int.
 */
package cn.zaldarix.app.activity.order;

import android.os.Bundle;
import android.view.View;

class OrderDetailViolationClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailViolationClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle data = new Bundle();
        data.putString("orderId", activity.orderId);
        // The rent type goes under "type" as an int here, whereas the ViolationActivity listeners
        // send it as a string under "rentType".
        data.putInt("type", activity.rentType);
        activity.openActivity(ViolationDetailActivity.class, data);
    }
}
