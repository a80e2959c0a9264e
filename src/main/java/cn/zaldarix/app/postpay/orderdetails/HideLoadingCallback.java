/*
 * A cancel-button action that only dismisses the fragment's confirm dialog; it is the
 * CancelCallback counterpart of DismissLoadingCallback.
 */
package cn.zaldarix.app.postpay.orderdetails;

import cn.zaldarix.app.tools.CancelCallback;

class HideLoadingCallback implements CancelCallback {
    final PostPayOrderDetailsFragment fragment;

    HideLoadingCallback(PostPayOrderDetailsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAction() {
        fragment.confirmDialog.dismiss();
    }
}
