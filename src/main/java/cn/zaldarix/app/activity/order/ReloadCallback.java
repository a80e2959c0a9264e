package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.DialogCallback;

/**
 * Dialog callback whose confirm reloads the contract. Cancel does nothing.
 */
class ReloadCallback implements DialogCallback {

    ReloadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.loadContract();
    }

    @Override
    public void onCancel() {

    }

    final OrderDetailActivity activity;
}
