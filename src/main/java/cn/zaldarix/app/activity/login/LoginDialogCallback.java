/*
 * Dialog callback for LoginActivity whose confirm and cancel are both empty, so neither button
 * triggers any action here.
 */
package cn.zaldarix.app.activity.login;

import cn.zaldarix.app.tools.DialogCallback;

class LoginDialogCallback implements DialogCallback {
    final LoginActivity activity;

    LoginDialogCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {

    }
}
