/*
 * Confirm action for a TipDialog on ViolationDetailActivity. Confirming only dismisses the dialog;
 * it starts nothing and leaves the activity unchanged.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class ViolationDetailDismissListener implements ConfirmCallback {
    final ViolationDetailActivity activity;
    final TipDialog mTipDialog;

    ViolationDetailDismissListener(ViolationDetailActivity activity, TipDialog mTipDialog) {
        this.activity = activity;
        this.mTipDialog = mTipDialog;
    }

    @Override
    public void onConfirm() {
        mTipDialog.dismiss();
    }
}
