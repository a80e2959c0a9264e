/*
 * Tapping the bound view cancels the order through OrderDetailActivity's cancelOrder. The view
 * itself is not read.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

class OrderDetailCancelAltClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailCancelAltClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelOrder();
    }
}
