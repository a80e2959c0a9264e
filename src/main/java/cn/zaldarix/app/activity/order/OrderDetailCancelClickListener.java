/*
 * Cancels the order via cancelOrder on OrderDetailActivity whenever the bound view is tapped. The
 * tapped view is ignored.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

class OrderDetailCancelClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailCancelClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelOrder();
    }
}
