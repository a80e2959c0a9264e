/*
 * Confirm button of the freeDialog shown by UnfinishedOrderCallback: it closes the dialog first
 * and then finishes the reserve detail activity.
 */
package cn.zaldarix.app.activity.reserve;

import cn.zaldarix.app.tools.ConfirmCallback;

class DismissFinishListener implements ConfirmCallback {
    final UnfinishedOrderCallback parent;

    DismissFinishListener(UnfinishedOrderCallback unfinishedOrderCallback) {
        this.parent = unfinishedOrderCallback;
    }

    @Override
    public void onConfirm() {
        this.parent.activity.freeDialog.dismiss();
        this.parent.activity.finish();
    }
}
