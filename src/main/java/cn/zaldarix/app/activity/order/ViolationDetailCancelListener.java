/*
 * Cancel action for a TipDialog shown on ViolationDetailActivity. It only dismisses that dialog
 * and does nothing with the activity it holds.
 */
package cn.zaldarix.app.activity.order;

import cn.zaldarix.app.tools.CancelCallback;
import cn.zaldarix.app.tools.TipDialog;

class ViolationDetailCancelListener implements CancelCallback {
    final ViolationDetailActivity activity;
    final TipDialog mTipDialog;

    ViolationDetailCancelListener(ViolationDetailActivity activity, TipDialog mTipDialog) {
        this.activity = activity;
        this.mTipDialog = mTipDialog;
    }

    @Override
    public void onCancel() {
        mTipDialog.dismiss();
    }
}
