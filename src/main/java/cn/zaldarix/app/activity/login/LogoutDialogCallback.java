/*
 * Confirm action of ResetPwdActivity's exitDialog: it dismisses the dialog, then asks AppManager
 * to finish all of its activities through finishAllActivities.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.manager.AppManager;
import cn.zaldarix.app.tools.ConfirmCallback;

class LogoutDialogCallback implements ConfirmCallback {
    final ResetPwdActivity activity;

    LogoutDialogCallback(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.exitDialog.dismiss();
        AppManager.getInstance().finishAllActivities();
    }
}
