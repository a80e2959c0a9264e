/*
 * Tapping the bound view asks OrderDetailActivity to show its warning dialog via
 * showWarningDialog. The view is not read.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

class OrderDetailWarningClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailWarningClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showWarningDialog();
    }
}
