/*
 * Retry action on the error view shown when cancelling fails: a click sends the cancel request
 * again through the activity reached via CancelSuccessCallback.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

import cn.zaldarix.app.manager.ViewClickCallback;

class CancelRetryListener implements ViewClickCallback {
    final CancelSuccessCallback parent;

    CancelRetryListener(CancelSuccessCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onViewClick(View view) {
        parent.activity.cancelOrderRequest();
    }
}
