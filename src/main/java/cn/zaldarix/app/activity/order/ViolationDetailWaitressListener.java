/*
 * Confirm action for a TipDialog on ViolationDetailActivity. It opens WaitressActivity and then
 * dismisses the dialog, so the dialog closes only after the new screen has been started.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.activity.WaitressActivity;
import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class ViolationDetailWaitressListener implements ConfirmCallback {
    final ViolationDetailActivity activity;
    final TipDialog mTipDialog;

    ViolationDetailWaitressListener(ViolationDetailActivity activity, TipDialog mTipDialog) {
        this.activity = activity;
        this.mTipDialog = mTipDialog;
    }

    @Override
    public void onConfirm() {
        activity.openActivity(WaitressActivity.class);
        mTipDialog.dismiss();
    }
}
