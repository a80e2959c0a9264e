/*
 * Confirm action of the weak-password TipDialog: it reaches LoginActivity through the owning
 * LoginResponseCallback, dismisses tipDialog and opens ResetPwdActivity.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.tools.ConfirmCallback;

class WeakPwdDialogCallback implements ConfirmCallback {
    final LoginResponseCallback owner;

    WeakPwdDialogCallback(LoginResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.tipDialog.dismiss();
        owner.activity.openActivity(ResetPwdActivity.class);
    }
}
