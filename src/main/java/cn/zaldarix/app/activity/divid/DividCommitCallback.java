package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.ConfirmCallback;
import cn.zaldarix.app.tools.TipDialog;

class DividCommitCallback implements ConfirmCallback {
    final DivideCarDetailActivity2PayAfter activity;
    final TipDialog dialog;

    DividCommitCallback(DivideCarDetailActivity2PayAfter activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // Dismisses first, marks pendingAction as a commit, then checks the pickup time
        // against the server time with extraCount.
        dialog.dismiss();
        activity.pendingAction = "type_commit";
        activity.fetchReturnServerTime(activity.extraCount);
    }
}
