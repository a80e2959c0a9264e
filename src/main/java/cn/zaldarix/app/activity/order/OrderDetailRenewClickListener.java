/*
 * Any tap on the bound view starts a renewal request through OrderDetailActivity's requestRenew.
 * The view is not read.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

class OrderDetailRenewClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailRenewClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestRenew();
    }
}
