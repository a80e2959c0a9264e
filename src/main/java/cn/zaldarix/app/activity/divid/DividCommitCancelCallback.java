/*
 * Cancel handler that dismisses the exact TipDialog passed in, rather than the activity's shared
 * tipDialog.
 */
package cn.zaldarix.app.activity.divid;

import cn.zaldarix.app.tools.CancelCallback;
import cn.zaldarix.app.tools.TipDialog;

class DividCommitCancelCallback implements CancelCallback {
    final DivideCarDetailActivity2PayAfter activity;
    final TipDialog dialog;

    /**
     * The dialog is captured at construction, so this handler stays bound to the dialog it was
     * made for.
     */
    DividCommitCancelCallback(DivideCarDetailActivity2PayAfter activity, TipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
