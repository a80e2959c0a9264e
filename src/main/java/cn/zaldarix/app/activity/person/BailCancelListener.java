/*
 * Cancel handler for the bail notice dialog: on cancel it closes the dialog currently stored in
 * the activity's noticeDialog field.
 */
package cn.zaldarix.app.activity.person;

import cn.zaldarix.app.tools.CancelCallback;

class BailCancelListener implements CancelCallback {
    final BailRequestCallback bailCallback;

    BailCancelListener(BailRequestCallback bailCallback) {
        this.bailCallback = bailCallback;
    }

    @Override
    public void onCancel() {
        bailCallback.bailActivity.noticeDialog.dismiss();
    }
}
