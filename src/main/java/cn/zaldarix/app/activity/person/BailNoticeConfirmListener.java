/*
 * Confirm handler for the success notice built in BailRequestCallback; it only closes the dialog
 * held in the activity's noticeDialog field at click time.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.tools.ConfirmCallback;

class BailNoticeConfirmListener implements ConfirmCallback {
    final BailRequestCallback bailCallback;

    BailNoticeConfirmListener(BailRequestCallback bailCallback) {
        this.bailCallback = bailCallback;
    }

    @Override
    public void onConfirm() {
        bailCallback.bailActivity.noticeDialog.dismiss();
    }
}
