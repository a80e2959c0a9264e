/*
 * On confirm it turns auto refresh off and reloads the fee detail, the same steps as the
 * combo-order branch of cancellation. Cancel does nothing.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.DialogCallback;

class OrderReloadCallback implements DialogCallback {

    @Override
    public void onConfirm() {
        activity.autoRefresh = false;
        activity.loadFeeDetail();
    }

    @Override
    public void onCancel() {

    }

    OrderReloadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;
}
