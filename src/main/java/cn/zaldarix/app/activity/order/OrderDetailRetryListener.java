/*
 * Retry action for a failed order detail load. It shows the loading indicator again and repeats
 * loadOrderDetail, reaching the activity through the load callback that created it.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

import cn.zaldarix.app.manager.ViewClickCallback;

class OrderDetailRetryListener implements ViewClickCallback {
    final OrderDetailLoadCallback outer;

    OrderDetailRetryListener(OrderDetailLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onViewClick(View v) {
        outer.activity.loadingHelper.show();
        outer.activity.loadOrderDetail();
    }
}
