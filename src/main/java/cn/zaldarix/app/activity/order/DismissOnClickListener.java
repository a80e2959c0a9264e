/*
 * Click handler that only closes whatever dialog the activity's dialog field holds at the moment
 * of the click.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    DismissOnClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
