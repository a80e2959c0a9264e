package cn.zaldarix.app.activity.order;

import android.view.View;

import cn.zaldarix.app.manager.ViewClickCallback;

class CancelRetryListener implements ViewClickCallback {
    final CancelSuccessCallback parent;

    CancelRetryListener(CancelSuccessCallback paramCancelSuccessCallback) {
        this.parent = paramCancelSuccessCallback;
    }

    @Override
    public void onViewClick(View paramView) {
        // Re-sends with the same complaintContent and isPageActive as before.
        parent.activity.cancelOrderRequest();
    }
}
