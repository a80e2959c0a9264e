/*
 * On confirm it reloads the fee detail without touching autoRefresh, unlike OrderReloadCallback.
 * Cancel does nothing.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.DialogCallback;

class RefreshCancelListener implements DialogCallback {

    RefreshCancelListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    public void onConfirm() {
        activity.loadFeeDetail();
    }

    @Override
    public void onCancel() {

    }
}
