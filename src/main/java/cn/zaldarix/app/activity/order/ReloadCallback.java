package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.DialogCallback;

/**
 * Dialog callback whose confirm cancels the store order (ORDER_OPERATION). Cancel does nothing.
 */
class ReloadCallback implements DialogCallback {

    ReloadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.requestOrderOperation();
    }

    @Override
    public void onCancel() {

    }

    final OrderDetailActivity activity;
}
