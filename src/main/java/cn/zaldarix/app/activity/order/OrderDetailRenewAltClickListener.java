/*
 * Tapping the bound view calls requestRenew on OrderDetailActivity. The view is not read, so any
 * view can carry this listener.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

class OrderDetailRenewAltClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailRenewAltClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestRenew();
    }
}
