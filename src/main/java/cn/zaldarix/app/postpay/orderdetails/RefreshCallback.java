/*
 * A confirm action that dismisses the dialog and reruns the cancel check in mode 1. It passes the
 * fragment's orderId as the content, which later keys the reasons request.
 */
package cn.zaldarix.app.postpay.orderdetails;

import cn.zaldarix.app.tools.ConfirmCallback;

class RefreshCallback implements ConfirmCallback {
    final PostPayOrderDetailsFragment fragment;

    RefreshCallback(PostPayOrderDetailsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAction() {
        fragment.confirmDialog.dismiss();
        fragment.presenter.loadOrderStatus(1,fragment.pickCarDate,fragment.orderId);
    }
}
