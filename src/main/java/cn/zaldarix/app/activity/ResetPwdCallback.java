/*
 * Confirm-dialog callback on the home screen that dismisses the password dialog and then opens
 * ResetPwdActivity.
 */
package cn.zaldarix.app.activity;

import cn.zaldarix.app.activity.login.ResetPwdActivity;

class ResetPwdCallback implements cn.zaldarix.app.tools.ConfirmCallback {
    final HomeActivity activity;

    ResetPwdCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResetPassword() {
        activity.passwordDialog.dismiss();
        activity.openActivity(ResetPwdActivity.class);
    }
}
