/*
 * Confirm action on RegistStepOneActivity that opens ForgetPwdActivity through openActivity,
 * passing no bundle of extras.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.tools.ConfirmCallback;

class ForgetPwdClickListener implements ConfirmCallback {
    final RegistStepOneActivity activity;

    ForgetPwdClickListener(RegistStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.openActivity(ForgetPwdActivity.class);
    }
}
