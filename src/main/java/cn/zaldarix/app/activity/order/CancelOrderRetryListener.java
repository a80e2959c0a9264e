/*
 * Retry action that CancelOrderCallback hands to showError on failure; a click reloads the fee
 * details through loadFeeDetail.
 */
package cn.zaldarix.app.activity.order;

import android.view.View;

import cn.zaldarix.app.manager.ViewClickCallback;

class CancelOrderRetryListener implements ViewClickCallback {
    final CancelOrderCallback parent;

    CancelOrderRetryListener(CancelOrderCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onViewClick(View v) {
        parent.activity.loadFeeDetail();
    }
}
