/*
 * A confirm-button action that only dismisses the fragment's confirm dialog; confirmDialog is read
 * when the action fires, so it must be set by then.
 */
package cn.zaldarix.app.postpay.orderdetails;

import cn.zaldarix.app.tools.ConfirmCallback;

class DismissLoadingCallback implements ConfirmCallback {
    final PostPayOrderDetailsFragment fragment;

    DismissLoadingCallback(PostPayOrderDetailsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAction() {
        fragment.confirmDialog.dismiss();
    }
}
