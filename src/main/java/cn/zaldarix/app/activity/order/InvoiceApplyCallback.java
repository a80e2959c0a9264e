/*
 * Handles the reply to an invoice application on InvoiceActivity. A success locks both the apply
 * button and the canApply flag, and an error unlocks the button for another try.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.net.ApiCallback;

import lib.common.util.ToastUtils;

class InvoiceApplyCallback extends ApiCallback {
    final InvoiceActivity activity;

    InvoiceApplyCallback(InvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.loadingDialog.dismiss();
        ToastUtils.showToast(activity, "申请成功");
        activity.applyButton.setEnabled(false);
        activity.canApply = false;
    }

    @Override
    public void onError(String code, String message) {
        activity.loadingDialog.dismiss();
        activity.applyButton.setEnabled(true);
        // The click listener is set again along with enabling, so the button answers taps after a
        // failure.
        activity.applyButton.setOnClickListener(activity);
        // Only null is filtered, so an empty message still produces a toast.
        if (null != message) ToastUtils.showToast(activity, message);
    }
}
