/*
 * Retry action for the return-time check error view that runs checkDelayTimeOrder again.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

import cn.zaldarix.app.manager.ViewClickCallback;

class RetryClickListener implements ViewClickCallback {

    final ReturnTimeCheckCallback callback;

    RetryClickListener(ReturnTimeCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewClick(View view) {
        callback.activity.checkDelayTimeOrder();
    }

}
