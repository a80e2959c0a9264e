/*
 * Though wired as a cancel callback, this dismisses the TipDialog, sets result code 1 on
 * ViolationDetailActivity for its caller, and then reloads the violation detail.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.CancelCallback;
import cn.zaldarix.app.tools.TipDialog;

class ViolationDetailConfirmListener implements CancelCallback {
    final ViolationDetailActivity activity;
    final TipDialog mTipDialog;

    ViolationDetailConfirmListener(ViolationDetailActivity activity, TipDialog mTipDialog) {
        this.activity = activity;
        this.mTipDialog = mTipDialog;
    }

    @Override
    public void onCancel() {
        mTipDialog.dismiss();
        activity.setResult(1);
        activity.loadDetail();
    }
}
