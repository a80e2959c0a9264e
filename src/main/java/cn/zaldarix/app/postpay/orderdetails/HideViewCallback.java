/*
 * A confirm-button action that dismisses the fragment's confirm dialog and then hides the cancel
 * button with View.GONE, so the button also gives up its layout space.
 */
package cn.zaldarix.app.postpay.orderdetails;

import android.view.View;

import cn.zaldarix.app.tools.ConfirmCallback;

class HideViewCallback implements ConfirmCallback {
    final PostPayOrderDetailsFragment fragment;

    HideViewCallback(PostPayOrderDetailsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAction() {
        fragment.confirmDialog.dismiss();
        fragment.setCancelButtonVisible(View.GONE);
    }
}
