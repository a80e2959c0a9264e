/*
 * Cancel action of ResetPwdActivity's exitDialog: it only dismisses the dialog and leaves the
 * activity running.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.tools.CancelCallback;

class CancelDialogCallback implements CancelCallback {
    final ResetPwdActivity activity;

    CancelDialogCallback(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.exitDialog.dismiss();
    }
}
