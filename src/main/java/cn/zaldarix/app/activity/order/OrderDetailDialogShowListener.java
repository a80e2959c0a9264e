/*
 * Tapping the bound view opens the reminder dialog of OrderDetailActivity through its showDialog
 * method. The view is not read.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

class OrderDetailDialogShowListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailDialogShowListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reminderDialog.showDialog();
    }
}
