/*
 * Cancel callback for the unfinished-order prompt that closes the activity's insuranceDialog,
 * reached through the owning UnfinishedOrderCallback, and does nothing more.
 */
package cn.zaldarix.app.activity.reserve;

import cn.zaldarix.app.tools.CancelCallback;

class CancelDialogListener implements CancelCallback {
    final UnfinishedOrderCallback parent;

    CancelDialogListener(UnfinishedOrderCallback unfinishedOrderCallback) {
        this.parent = unfinishedOrderCallback;
    }

    @Override
    public void onCancel() {
        this.parent.activity.insuranceDialog.dismiss();
    }
}
