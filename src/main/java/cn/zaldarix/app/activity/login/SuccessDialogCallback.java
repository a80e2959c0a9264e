/*
 * Confirm action of successDialog after a password change: it dismisses the dialog, then hands
 * over to activity.requestLogout.
 */
package cn.zaldarix.app.activity.login;

import lib.common.util.Logger;

import cn.zaldarix.app.tools.ConfirmCallback;

// 成功修改密码后确认密码对话框
class SuccessDialogCallback implements ConfirmCallback {
    final ResetPwdActivity activity;

    SuccessDialogCallback(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Logger.log(ResetPwdActivity.TAG, "successDialog -> confirm");
        activity.successDialog.dismiss();
        activity.requestLogout();
    }
}
